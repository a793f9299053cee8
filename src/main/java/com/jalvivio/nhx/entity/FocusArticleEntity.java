package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 关注专题分类文章列表
 */
public class FocusArticleEntity {

    public Paged paged;
    public List<CategoryItem> list;

    /**
     * A separate Paged type from com.jalvivio.nhx.entity.Paged; the fields match but the types are not
     * interchangeable.
     */
    public class Paged implements Serializable{
        /**
         * total : 1
         * page : 1
         * size : 10
         * more : 0
         * url :
         */
        public int total;
        public int page;
        public int size;
        public int more;
        public String url;
    }

}
