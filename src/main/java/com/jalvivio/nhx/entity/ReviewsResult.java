/*
 * Carries a list of Reviews with total_number and a Paged block. The sample shows paging as total,
 * size, page_count and page.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 评论
 */
public class ReviewsResult<T> {

    /**
     * paged : {"total":1,"size":10,"page_count":1,"page":1}
     * total_number : 1
     */

    private Paged paged;
    public List<Reviews> reviews;
    public int total_number;
}
