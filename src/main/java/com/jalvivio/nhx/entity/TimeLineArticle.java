/*
 * Holds an article id, title, author and url with a list of image URLs, each in the inner Images
 * class.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 首页模块
 */
public class TimeLineArticle {
    public String article_id;
    public String title;
    public String author;
    public String url;

    public List<Images> images;
    public class Images{
        public String url;
    }
}
