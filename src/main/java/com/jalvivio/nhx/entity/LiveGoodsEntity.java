/*
 * Serializable goods entry attached to a live room.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 直播间商品实体
 */
public class LiveGoodsEntity implements Serializable {

    public int goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_thumb;
    public double market_price;
    public double shop_price;
    public String link;
    public String suppliers_name;
    /**
     * outside_goods and suppliers_id are ints here, while MoreGoodsEntity keeps suppliers_id as a
     * String.
     */
    public int outside_goods;
    public int suppliers_id;
    public String original_img;


}
