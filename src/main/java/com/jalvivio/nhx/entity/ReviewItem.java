/*
 * Holds one review row: content, author name and avatar, created and updated times as longs, a
 * review_time string and an is_anonymous int flag. Reviews carries the same seven fields.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 查看评论,评论item
 */
public class ReviewItem implements Serializable{

    public int is_anonymous;
    public long updated_at;
    public String avatar;
    public String content;
    public long created_at;
    public String user_name;
    public String review_time;
}
