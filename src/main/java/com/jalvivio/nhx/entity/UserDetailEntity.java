/*
 * Holds a user's profile, follow counts, points, coins, diamonds, flags as ints, and a nested Rank
 * with score bounds.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class UserDetailEntity implements Serializable {

    /**
     * id : 6863
     * is_auth : 2
     * gender : 1
     * is_host : 0
     * user_id : 6863
     * followers : 0
     * following : 4
     * joined_at : 1460780053
     * is_vip : 1
     * expired_time : 2017-01-05
     * is_completed : 2
     */

    public int id;
    public String nickname;
    public int is_auth;
    public int gender;
    public int is_host;
    public int user_id;
    public String username;
    public String avatar;
    public String avatar_small;
    public int followers;
    public int following;
    public long joined_at;
    public String mobile;
    public String rong_token;
    public int is_vip;

    /**
     * expired_time is kept as a date-formatted String, unlike joined_at, which is a long.
     */
    public String expired_time;
    public int is_completed;
    public int diamonds;
    /**
     * mbirthday is a String, while SearchResult's inner user type has birthday as a long.
     */
    public String mbirthday;
    public int like_count;
    public int pay_points;
    public int coin;
    public Rank rank;
    public int praise;
    public int is_praise;
    public int is_collection;

    /**
     * Rank is inner, so each Rank needs an enclosing UserDetailEntity. score_min and score_max
     * bound the rank, for example 25000 to 49999 in RankEntity's sample.
     */
    public class Rank implements Serializable {
        public String name;
        public String desc;
        public int score_min;
        public int score_max;
    }
}
