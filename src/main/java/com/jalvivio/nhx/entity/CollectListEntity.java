/*
 * Serializable collected-article record, close in shape to Articles but with its own nested User,
 * Media_info and Relation_goods classes. All the nested types are non-static inner classes, so
 * each holds a reference to its enclosing object, and serializing any of them also writes that
 * owner.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class CollectListEntity implements Serializable {

    public String title;
    public String summary;
    public String url;
    public long created_at;
    public int read_count;
    public String keywords;
    public String description;
    public int category_id;
    public int display_type;
    public String object_type;

    /**
     * User nests Liveuserinfo and Rank as its own inner classes, two levels below the collected
     * record.
     */
    public User user;
    public Media_info media_info;
    /**
     * A long id, matching Articles.id.
     */
    public long id;
    /**
     * Images are plain strings here, whereas Articles holds Images objects with a width and
     * height.
     */
    public List<String> images;
    public List<Relation_goods> relation_goods;

    public class User implements Serializable {
        public int id;
        public String nickname;
        public String username;
        public String avatar;
        public String avatar_small;
        public int gender;
        public String location;
        public int followers;
        public int following;
        public String intro;
        public String birthday;
        public String mobile;
        public int is_vip;
        public String rong_id;
        public String rong_token;
        public int is_host;
        public int pay_points;
        public int is_completed;
        public long joined_at;
        public int coin;
        public int diamonds;
        public int mobile_binded;
        public int is_auth;
        public int user_id;
        public Liveuserinfo liveuserinfo;
        public Rank rank;

        /**
         * Its fields are private and the class has no accessors, so, unlike the sibling classes,
         * they cannot be read or set as public fields from outside.
         */
        public class Liveuserinfo implements Serializable {
            private String is_vip;
            private String profile_setting;
            private String twitter;
            private String cost_coin;
            private String device_id;
            private String oauth_provider;
            private String horoscope;
            private String wallpaper;
            private String authentication;
            private String sign;
            private long balance;
            private int earn_point;
            private String device_type;
            private int crown;
            private int live;
            private int level;
            private int exp;
            private String job;
        }

        public class Rank implements Serializable {
            public String name;
            public String desc;
            public int score_max;
            public int score_min;
        }

    }

    public class Media_info implements Serializable {
        public String url;
    }

    public class Relation_goods implements Serializable {
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public String goods_thumb;
        /**
         * The prices are ints here, so only whole-number amounts fit; Articles.Relation_goods uses
         * doubles.
         */
        public int market_price;
        public int shop_price;
        public String link;
        public String suppliers_name;
        public String outside_goods;
    }
}
