/*
 * Groups one supplier's cart lines with running totals. selectCount, selectPrice and selectWeight
 * sit beside total_price and total_amount, and isCart starts true.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCartItemEntity implements Serializable {

    public List<ShopCartGoodEntity> goods;
    public ShopNameEntity suppliers;
    public int selectCount;
    public double selectPrice;
    public float selectWeight;
    public boolean selected;
    public double total_price;
    public int total_amount;
    public boolean isCart = true;
    public List<GoodsListEntity> recommendList;
}
