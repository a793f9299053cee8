package com.jalvivio.nhx.entity;

public class RecommendEntity {
    /**
     * id : 8816
     * is_auth : 2
     * intro : 忙忙碌碌
     * gender : 0
     * mobile_binded : 1
     * is_vip : 1
     * followers : 1
     * following : 0
     * joined_at : 1460341665
     * is_completed : 0
     * rank : {"desc":"二级会员","name":"RRC2","score_min":25000,"score_max":49999}
     * is_host : 1
     */

    public String username;
    public String nickname;
    public int id;
    public String avatar_small;
    /**
     * is_auth is 2 in the sample, so test for specific values, not just non-zero.
     */
    public int is_auth;
    public String intro;
    public int gender;
    public String mobile;
    public int mobile_binded;
    public int is_vip;
    public int followers;
    public int following;
    /**
     * The ten-digit sample value fits seconds since the epoch, not milliseconds.
     */
    public long joined_at;
    public String rong_id;
    public String rong_token;
    public String avatar;
    public int is_completed;
    /**
     * desc : 二级会员
     * name : RRC2
     * score_min : 25000
     * score_max : 49999
     */

    public RankEntity rank;
    public int is_host;
    public String location;
    public int user_id;
    /**
     * Client-side flag, absent from the sample keys; it stays false until assigned.
     */
    public boolean isFollow = false;
}
