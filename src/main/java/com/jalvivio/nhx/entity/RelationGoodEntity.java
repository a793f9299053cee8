/*
 * One flat type carries two sets of fields. The article set has title, summary, media_info,
 * images, the author user, and read and praise counts. The goods set has goods_id, prices, image
 * strings, link and outside_goods. Which set is filled is not decided by this class.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 叮叮推荐的商品列表
 */
public class RelationGoodEntity implements Serializable {
    /**
     * id : 985
     * category_id : 14
     * display_type : 0
     * object_type : wap
     * title : 翻滚吧一身正气！这3个有力的软外介绍给你
     * created_at : 1462247982
     */

    public long id;
    public int category_id;
    public int display_type;
    public String object_type;
    public String title;
    public long created_at;
    /**
     * MediaInfo is non-static, so each instance is tied to an enclosing RelationGoodEntity.
     */
    public MediaInfo media_info;
    public String summary;
    public int read_count;
    public int relation_goods_count;
    /**
     * user is the top-level UserDetailEntity, not the inner class of the same name declared in
     * SearchResult.
     */
    public UserDetailEntity user;
    /**
     * images uses the package-level ImageItemEntity; SearchResult declares its own inner class
     * with that name.
     */
    public List<ImageItemEntity> images;
    public String description;
    public String keywords;
    public int is_praise;
    public String url;
    public class MediaInfo implements Serializable{
        public String url;
    }

    public int goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_thumb;
    public double shop_price;
    public double market_price;
    public String original_img;
    public int outside_goods;
    public String link;
}
