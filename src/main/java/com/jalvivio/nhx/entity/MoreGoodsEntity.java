/*
 * Goods entry with int prices, so only whole amounts fit, and a string supplier id and name.
 */
package com.jalvivio.nhx.entity;

public class MoreGoodsEntity {

    public String original_img;
    public int goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_thumb;
    public int market_price;
    public int shop_price;
    public String link;
    public int outside_goods;
    public String suppliers_id;
    public String suppliers_name;
}
