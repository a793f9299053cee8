package com.jalvivio.nhx.entity;

public class GiftEntity {

    /**
     * name : 好人卡
     * price_coin : 0
     * point : 5
     * id : 2
     */

    public String name;
    public int price_coin;
    public String image;//静态图
    public String dynamic_image;//动态图
    public int point;
    /**
     * id is a String even though the example shows 2; compare it as text.
     */
    public String id;
}
