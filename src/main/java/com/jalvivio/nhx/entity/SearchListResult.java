/*
 * Holds one page of SearchResult items with total_number and Paged data. The sample shows one item
 * on a single page of size 10.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class SearchListResult<T> {

    /**
     * paged : {"total":1,"size":10,"page_count":1,"page":1}
     * total_number : 1
     */

    public int total_number;
    public List<SearchResult> list;//发现商品
    public Paged paged;
}
