/*
 * Maps a paged reply of goods blocks: error_code, a top-level PagedBean, and a DataBeanX.
 * DataBeanX holds page fields such as current_page, per_page and total, plus a list of DataBean
 * blocks, each with GoodsInfoBean goods. Every nested class is static, so it can be created
 * without an enclosing instance, unlike the inner classes elsewhere in this package. Paging
 * appears twice, in DataBeanX and in PagedBean, and both samples show total 2 and size 15.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class aaa  {


    /**
     * error_code : 0
     * paged : {"total":2,"size":15,"page":1,"more":0}
     */

    public DataBeanX data;
    public int error_code;
    public PagedBean paged;

    public static class DataBeanX {
        /**
         * current_page : 1
         * from : 1
         * last_page : 1
         * next_page_url : null
         * per_page : 15
         * prev_page_url : null
         * to : 2
         * total : 2
         */

        public int current_page;
        public int from;
        public int last_page;
        /**
         * next_page_url and prev_page_url are Strings, so the null in the sample simply leaves
         * them null.
         */
        public String next_page_url;
        public int per_page;
        public String prev_page_url;
        public int to;
        public int total;
        public List<DataBean> data;

        public static class DataBean {
            /**
             * id : 1
             * enable : 1
             * display_type : 0
             * title : 疯狂抢购
             */

            public int id;
            public int enable;
            public int display_type;
            public String title;
            public String banner;
            public List<GoodsInfoBean> goods_info;

            public static class GoodsInfoBean {
                /**
                 * goods_id : 514
                 * suppliers_id : 6
                 * shop_price : 4367
                 * market_price : 4308
                 * promote_price : 0
                 * promote_start_date : 0
                 * promote_end_date : 0
                 * link :
                 * outside_goods : 1
                 */

                public int goods_id;
                public int suppliers_id;
                public String goods_name;
                public String goods_img;
                public String goods_thumb;
                /**
                 * shop_price and market_price are ints here, while RandomGoodEntity stores them as
                 * doubles.
                 */
                public int shop_price;
                public int market_price;
                public int promote_price;
                /**
                 * promote_start_date and promote_end_date are ints, both 0 in the sample.
                 */
                public int promote_start_date;
                public int promote_end_date;
                public String original_img;
                public String link;
                public int outside_goods;
                public int topic_id;
                public String suppliers_name;
            }
        }
    }

    public static class PagedBean {
        /**
         * total : 2
         * size : 15
         * page : 1
         * more : 0
         */

        public int total;
        public int size;
        public int page;
        /**
         * more is an int, 0 in the sample, which has one page holding two items at size 15.
         */
        public int more;
    }
}
