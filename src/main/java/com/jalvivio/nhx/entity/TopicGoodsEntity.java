/*
 * Holds one topic good with its name, image strings, and current and vip prices as doubles.
 * suppliers_id is a String here, though the sample shows 1 and other classes store it as an int.
 */
package com.jalvivio.nhx.entity;

/**
 * 专题商品
 */
public class TopicGoodsEntity {
    /**
     * id : 62
     * goods_id : 62
     * current_price : 1000.0
     * vip_price : 900.0
     * suppliers_id : 1
     */

    public int id;
    public int goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_thumb;
    public double current_price;
    public double vip_price;
    public String suppliers_id;
}
