/*
 * Describes one search hit with article-style fields and nested types for the author, the media
 * URL, image sizes and related goods. Each nested class is inner, so its instances hold a
 * reference to the enclosing SearchResult and are created from one. The nested UserDetailEntity
 * and ImageItemEntity share names with top-level classes in this package. Inside this file the
 * nested ones take precedence, so user and images use these inner versions.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

    public long id;
    public int category_id;
    public int display_type;
    public String object_type;
    public String title;
    public int read_count;
    public int relation_goods_count;
    public long created_at;
    public int praise;
    /**
     * like_count is a String here, but an int in the inner user type.
     */
    public String like_count;
    public int is_collection;
    public Media_info media_info;
    public String summary;
    public String description;
    public String url;
    public String keywords;
    public int is_praise;

    /**
     * user resolves to the inner UserDetailEntity below. It differs from the top-level class: it
     * has birthday as a long and mobile_binded, and lacks is_vip and expired_time.
     */
    public UserDetailEntity user;

    public class UserDetailEntity implements Serializable {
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
        public int mobile_binded;
        public String rong_token;
        public int is_completed;
        public long birthday;
        public int coin;
        public int pay_points;
        /**
         * Rank is nested two levels deep, so creating one needs a UserDetailEntity instance, which
         * in turn needs a SearchResult.
         */
        public Rank rank;
        public int praise;
        public int diamonds;
        public int is_praise;
        public int is_collection;
        public int like_count;

        public class Rank implements Serializable {
            public String name;
            public String desc;
            public int score_min;
            public int score_max;
        }
    }

    public class Media_info implements Serializable {
        public String url;
    }

    /**
     * images resolves to the inner ImageItemEntity below, whose width and height are ints.
     */
    public List<ImageItemEntity> images;

    public class ImageItemEntity implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    public List<Relation_goods> relation_goods;

    /**
     * Relation_goods keeps goods_id and outside_goods as Strings, while RelationGoodEntity stores
     * them as ints, so values copied between the two need conversion.
     */
    public class Relation_goods implements Serializable {
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public String goods_thumb;
        public double shop_price;
        public double market_price;
        public String outside_goods;
        public String link;
        public String suppliers_name;
    }

}
