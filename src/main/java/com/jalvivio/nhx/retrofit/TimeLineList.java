/*
 * Fields of one timeline post as returned by the API: author name and avatar, text, creation time,
 * like count and liked flag, pin flag, images and an attached article.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.TimeLineArticle;
import com.jalvivio.nhx.entity.TimeLineimages;

import java.util.List;

/**
 * One friend-circle post.
 */
public class TimeLineList {
    public String id;
    public String user_name;
    public String user_avatar;
    public String content;
    public String created_at;
    public int like_count;
    /** 1 = pinned. */
    public int is_top;
    public boolean is_praise;
    public List<TimeLineimages> images;
    public TimeLineArticle article_info;
}
