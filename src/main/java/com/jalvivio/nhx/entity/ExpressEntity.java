package com.jalvivio.nhx.entity;

public class ExpressEntity {

    /**
     * shipping_id : 1
     * shipping_name : 顺丰快递
     * goods_amount : 100
     * coupon : 10
     * discount : 10
     * shipping_fee : 10
     * tax : 6.5
     * total_price : 116.5
     */

    public int shipping_id;
    public String shipping_name;
    public double goods_amount;
    /**
     * coupon, discount and shipping_fee are ints; goods_amount, tax and total_price allow
     * fractions like 6.5.
     */
    public int coupon;
    public int discount;
    public int shipping_fee;
    public double tax;
    public double total_price;
}
