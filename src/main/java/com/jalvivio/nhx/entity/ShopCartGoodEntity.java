/*
 * Holds one cart line: its id, goods_id, chosen attrs and their stock, amount, price and the
 * product. The selected and showDelete booleans start false.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 购物车商品列表中的一项
 */
public class ShopCartGoodEntity implements Serializable {
    public int id;
    public int goods_id;
    public String attrs;
    public int attr_stock;
    public int amount;
    public GoodsListEntity product;
    public String property;
    public double price;
    public boolean selected; // 选中
    public boolean showDelete; // 是否显示删除布局
}
