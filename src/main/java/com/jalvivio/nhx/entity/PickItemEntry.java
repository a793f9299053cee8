/*
 * Serializable picked goods row; amount starts at 1 on construction and isSelect at false.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class PickItemEntry implements Serializable {
    public String name;
    public String goods_img;
    public String goods_id;
    public int amount = 1;
    public double shop_price;
    public boolean isSelect;
}
