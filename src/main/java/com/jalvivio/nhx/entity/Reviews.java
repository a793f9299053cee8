/*
 * Holds one review. The sample shows review_time as text already formatted for display, while
 * created_at and updated_at are numeric.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 查看评论
 */
public class Reviews implements Serializable{

    /**
     * content : 这里是评论内容
     * created_at : 1441638902
     * updated_at : 1441638902
     * review_time : 2天之前
     * is_anonymous : 0
     */

    public String user_name;
    public String avatar;
    public String content;
    public long created_at;
    public long updated_at;
    public String review_time;
    /**
     * is_anonymous is an int flag, 0 in the sample, not a boolean.
     */
    public int is_anonymous;
}
