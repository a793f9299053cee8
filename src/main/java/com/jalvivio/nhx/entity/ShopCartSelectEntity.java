/*
 * Holds the supplier groups of a cart selection with an overall int count and a double totalPrice.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品选择
 */
public class ShopCartSelectEntity implements Serializable {

    public List<ShopCartItemEntity> list;
    public int count;
    public double totalPrice;
}
