/*
 * Holds one page of SelectionGoodsListEntity products with PageEntity paging. The sample shows
 * page 1 of 2 at size 10.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 精选购商品列表
 */
public class SelectionGoodsListResult {
    /**
     * paged : {"total":10,"size":10,"page_count":2,"page":1}
     */


    public List<SelectionGoodsListEntity> products;
    public PageEntity paged;
}
