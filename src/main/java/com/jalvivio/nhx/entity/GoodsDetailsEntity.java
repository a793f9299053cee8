/*
 * Serializable goods detail record that combines prices, counts and links with nested PhotoEntity,
 * DiscountEntity and GoodsPropertyEntity data.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情实体
 */
public class GoodsDetailsEntity implements Serializable {

    public int id;
    public int category;
    public int brand;
    public String sku;
    public String name;
    /**
     * price, vip_price and current_price are separate doubles; nothing here derives one from
     * another, so callers choose which one to show.
     */
    public double price;
    public double vip_price;
    public int shop;
    public int score;
    public double tax;
    public String review_rate;
    public int sales_count;
    public int virtual_sales;       //刷单数量
    public int liked_count;
    public int comment_count;
    public String share_url;
    public PhotoEntity photo;
    public DiscountEntity discount;
    public String intro_url;
    public String mobile_url;    //详情url
    public int is_liked;
    public int is_shipping;
    public double current_price;
    public List<GoodsPropertyEntity> properties;
    public List<PhotoEntity> photos;
    public int good_stock;
    public long created_at;
    public String goods_desc;           //商品描述
    /**
     * suppliers_id is a String, while id, category and brand are ints.
     */
    public String suppliers_id;         //供应商id

    public String suppliers_name;         //供应商姓名
    public long updated_at;
}
