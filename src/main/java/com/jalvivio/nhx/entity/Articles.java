/*
 * Serializable article record that nests its author, images, media link and related goods as inner
 * classes. Each nested type is a non-static inner class, so each instance keeps a hidden reference
 * to the Articles object that owns it and is created through that outer object. Serializing the
 * outer record writes the whole nested graph, down to the author's Rank and Liveuserinfo.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题文章实体
 */
public class Articles implements Serializable {
    //文章类型：1：连接；2：video；3：音频；4：直播；
    //个性化直播列表做了扩展：
    //9：ignire直播
    //8: ignire用户,
    //11:braodcast直播
    public String object_type;//文章类型：1：连接；2：video；3：音频；
    public int display_type;//图片展示类型，0：一大图；1：左大右小；2：三小图；3：整屏的大图；5：赞助商广告，此类显示的图片大小需根据具体图片而定
    public User user;
    public String title;
    public String summary;
    public String keywords;
    public String description;

    /**
     * A long id; ArticlesResult holds its id as a BigInteger instead.
     */
    public long id;
    public String url;
    public List<Images> images;
    public Media_info media_info;
    public long created_at;
    public int read_count;
    public int praise;
    public int like_count;
    public int category_id;
    public List<Relation_goods> relation_goods;
    public int is_follow;




    /**
     * Width and height are ints here, while ArticlesResult.Images keeps them as strings, so the
     * two classes are not interchangeable.
     */
    public class Images implements Serializable {
        public int width;
        public int height;
        public String url;
    }

    /**
     * Rank and Liveuserinfo below are inner classes of User, so each of them also references its
     * User and, through it, the enclosing Articles.
     */
    public class User implements Serializable {
        public int id;
        public String avatar;
        public String avatar_small;
        public String username;
        public String nickname;
        public int followers;
        public int following;
        public String mobile;
        public String location;
        public String birthday;
        public String intro;
        public int is_vip;
        public String rong_id;
        public String rong_token;
        public int gender;
        public int is_host;
        public int pay_points;
        public int user_id;
        public int mobile_binded;
        public int is_auth;
        public int is_completed;
        public int diamonds;
        public Rank rank;
        public int coin;
        public long joined_at;
        public Liveuserinfo liveuserinfo;

        public class Rank implements Serializable {
            public String name;
            public String desc;
            public int score_max;
            public int score_min;
        }
        /**
         * is_vip is a String here, whereas the enclosing User keeps is_vip as an int.
         */
        public class Liveuserinfo implements Serializable {
            public String is_vip;
            public String profile_setting;
            public String twitter;
            public String cost_coin;
            public String device_id;
            public String oauth_provider;
            public String horoscope;
            public String wallpaper;
            public String authentication;
            public String sign;
            public long balance;
            public int earn_point;
            public String device_type;
            public int crown;
            public int live;
            public int level;
            public int exp;
            public String job;
        }
    }

    public class Media_info implements Serializable {
        public String url;
    }

    /**
     * goods_id is a String and the prices are doubles; CollectListEntity has its own class of this
     * name that uses int prices.
     */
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
