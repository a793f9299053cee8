/*
 * Holds a recommended good: id, name, three image strings, shop and market prices as doubles, a
 * link and an outside_goods int. RelationGoodEntity repeats these same goods fields.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 推荐的商品
 */
public class RandomGoodEntity implements Serializable {
    public int goods_id;
    public double shop_price;
    public String goods_name;
    public String goods_img;
    public String goods_thumb;
    public double market_price;
    public String original_img;
    public String link;
    public int outside_goods;
}
