package com.jalvivio.nhx.entity;

/**
 * Same fields as the nested Rank classes in UserDetailEntity and SearchResult, yet not assignable
 * to them.
 */
public class RankEntity {

    /**
     * desc : 二级会员
     * name : RRC2
     * score_min : 25000
     * score_max : 49999
     */

    public String desc;
    public String name;
    public int score_min;
    public int score_max;
}
