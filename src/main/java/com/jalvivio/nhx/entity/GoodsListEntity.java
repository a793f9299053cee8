/*
 * Serializable list row for one product, a lighter form of GoodsDetailsEntity without properties,
 * photos or discount.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 商品列表实体
 */
public class GoodsListEntity implements Serializable {

    public int id;                //商品ID
    public int brand;
    public double price;            //市场价
    public String name;
    public PhotoEntity photo;
    public int sales_count;         //销售量
    public double vip_price;          //VIP价格
    /**
     * weight is a float, while the prices are doubles.
     */
    public float weight;           //重量
    /**
     * review_rate is kept as a String.
     */
    public String review_rate;
    public int comment_count;
    public int virtual_sales;       //刷单数量
    public double current_price;
    public int liked_count;         //点赞数量
    public String suppliers_id;     //供应商id
    public String suppliers_name;         //供应商姓名
}
