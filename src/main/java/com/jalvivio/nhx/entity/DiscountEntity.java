/*
 * Serializable discount window: start_at and end_at are longs, and price is a String.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 该商品的特价实体
 */
public class DiscountEntity implements Serializable {

    /**
     * end_at : 1473748798
     * start_at : 1469689200
     * price : 228
     */

    public long end_at;
    public long start_at;
    public String price;
}
