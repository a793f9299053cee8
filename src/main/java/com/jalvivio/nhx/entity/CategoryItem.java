/*
 * Serializable article-style item that reuses the shared UserDetailEntity and ImageItemEntity
 * types instead of nested copies; only MediaInfo is nested.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 发现模块详情实体
 */
public class CategoryItem implements Serializable {

    public long id;
    public String url;
    public int display_type;
    public String title;
    public String object_type;
    public String summary;
    public String description;
    public String keywords;
    public int read_count;
    public int like_count;
    public int category_id;
    public int is_collection;
    public int is_praise;
    public int praise;
    public long created_at;
    public MediaInfo media_info;
    /**
     * A count of related goods, rather than the goods list that Articles carries.
     */
    public int relation_goods_count;

    public UserDetailEntity user;
    public List<ImageItemEntity> images;

    public class MediaInfo implements Serializable {
        public String url;
    }
}
