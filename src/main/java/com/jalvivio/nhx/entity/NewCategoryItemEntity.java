/*
 * Paged list of CategoryItem entries plus a total_number count.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分类文章列表实体
 */
public class NewCategoryItemEntity {

    public Paged paged;
    public int total_number;
    public List<CategoryItem> list;

    /**
     * Its own Paged inner class, distinct from the top-level Paged, so neither can be assigned to
     * the other.
     */
    public class Paged implements Serializable {
        /**
         * total : 3
         * page : 1
         * size : 10
         * more : 0
         */

        public int total;
        public int page;
        public int size;
        public int more;
        public String url;
    }
}
