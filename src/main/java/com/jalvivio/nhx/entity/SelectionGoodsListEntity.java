package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 精选购的数据
 */
public class SelectionGoodsListEntity implements Serializable {

    /**
     * id : 323
     * name : Apple/苹果 MacBook Pro 13英寸 笔记本电脑 MA463CH/A 国行正品\
     未拆封
     * price : 7500
     * brand : 0
     * liked_count : 0
     * suppliers_id : 6
     * virtual_sales : 0
     * sales_count : 16
     * current_price : 7500
     * review_rate : 0.0
     * comment_count : 1
     */

    public int id;
    public String name;
    public double price;
    public int brand;
    public int liked_count;
    public int suppliers_id;
    public int virtual_sales;
    public int sales_count;
    /**
     * id : 33521
     * width : 275
     * height : 183
     */

    public PhotoEntity photo;
    /**
     * current_price is a double here, unlike the int in Products.
     */
    public double current_price;
    /**
     * review_rate arrives as a String ("0.0" in the sample); parse it before computing with it.
     */
    public String review_rate;
    public int comment_count;
    public String suppliers_name;
}
