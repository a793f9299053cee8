package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性
 */
public class GoodsPropertyEntity implements Serializable {

    /**
     * id : 8
     * name : 规格
     * attrs : [{"id":68,"is_multiselect":1,"attr_name":"550g x2","attr_price":0},{"id":69,"is_multiselect":1,"attr_name":"550g x3","attr_price":0}]
     */

    public int id;
    public String name;
    /**
     * One property with its options, e.g. 规格 with 550g x2 and 550g x3.
     */
    public List<GoodsAttrs> attrs;

    /**
     * Non-static inner class; it needs an enclosing GoodsPropertyEntity to construct.
     */
    public class GoodsAttrs implements Serializable {
        /**
         * id : 68
         * is_multiselect : 1
         * attr_name : 550g x2
         * attr_price : 0
         */

        public int id;
        public int is_multiselect;
        public String attr_name;
        public double attr_price;
    }
}
