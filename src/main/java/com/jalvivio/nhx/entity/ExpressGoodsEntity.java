/*
 * Pairs an int goods_id with an int quantity, num.
 */
package com.jalvivio.nhx.entity;

public class ExpressGoodsEntity {

    /**
     * goods_id : 139
     * num : 2
     */
    public int goods_id;
    public int num;
}
