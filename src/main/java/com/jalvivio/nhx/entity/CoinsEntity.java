/*
 * Serializable coin package: id and product_id are strings, while coin and price are ints.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class CoinsEntity implements Serializable {
    /**
     * price : 5000
     * id : 2
     */

    public String id;          //商品ID
    public int coin;           //货币数量
    public int price;
    public String product_id;     //阿里支付商品ID
}
