/*
 * Describes one selection block: id, title, banner, the enable and display_type ints, and its
 * goods. Goods_info and its Photo are inner classes, so each Photo belongs to a Goods_info, which
 * belongs to this block. The three-item limit is not enforced here, since goods_info is an
 * unbounded List.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 精选购进入广告页面以及 ttl最多显示三个item
 */
public class SelectionPurchasingGoodsEntity implements Serializable {

    /**
     * id : 4
     * title : 专属好礼
     * enable : 1
     * display_type : 1
     */

    public int id;
    public String title;
    public String banner;
    /**
     * enable and display_type are ints, and the sample shows 1 for both.
     */
    public int enable;
    public int display_type;
    /**
     * id : 443
     * name : 金秋大礼盒（红酒、牛奶、橄榄油、面粉）
     * price : 368
     * brand : 1
     * liked_count : 2
     * suppliers_id : 6
     * sales_count : 21
     * comment_count : 1
     * current_price : 1
     * virtual_sales : 0
     * vip_price : 0
     */

    public List<Goods_info> goods_info;

    /**
     * Goods_info carries current_price and vip_price besides price. The sample has price 368,
     * current_price 1 and vip_price 0, so the three can differ widely.
     */
    public class Goods_info implements Serializable {
        public int id;
        public String name;
        public double price;
        public int brand;
        public int liked_count;
        public int suppliers_id;
        public int sales_count;
        public int comment_count;
        /**
         * width : 305
         * height : 398
         */

        public Photo photo;
        public double current_price;
        public String h5_photo;

        public int virtual_sales;
        public String suppliers_name;
        public double vip_price;
        public int topic_id;
        /**
         * Photo keeps width and height as Strings, so they must be parsed before use as sizes.
         */
        public class Photo implements Serializable {
            public String large;
            public String thumb;
            public String width;
            public String height;
        }
    }
}
