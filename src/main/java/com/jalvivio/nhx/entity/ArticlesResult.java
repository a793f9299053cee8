/*
 * Article result record shaped like Articles, but with its own nested User, Images, Media_info and
 * Relation_goods types and the extra int flags is_praise and is_collection.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * 专题结果实体
 */
public class ArticlesResult {

    public User user;
    /**
     * A BigInteger id, so compare it with equals rather than ==; Articles uses a long.
     */
    public BigInteger id;
    public String url;
    public String summary;
    public String title;
    public String keywords;
    public String description;
    public int display_type;
    public long created_at;
    public int read_count;
    public int praise;
    public int is_praise;
    public int is_collection;
    public int is_follow;

    public String object_type;
    public List<Images> images;
    public Media_info media_info;
    public List<Relation_goods> relation_goods;
    public int category_id;

    public class User implements Serializable {
        public int user_id;
        public String user_name;
        public int gender;
        public String email;
        public String avatar;
        public String avatar_small;
        /**
         * liveUserInfo is a plain String here, not the nested object that Articles.User carries.
         */
        public String liveUserInfo;
    }

    public class Images implements Serializable {
        /**
         * The dimensions are strings here and must be parsed before any arithmetic.
         */
        public String height;
        public String width;
        public String url;
    }

    public class Media_info implements Serializable {
        public String url;
    }

    public class Relation_goods implements Serializable {
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public String goods_thumb;
        public double market_price;
        public double shop_price;
        public String link;
        public String suppliers_name;
        public String outside_goods;
    }
}
