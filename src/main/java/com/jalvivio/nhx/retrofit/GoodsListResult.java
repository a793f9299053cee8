/*
 * Response payload with one page of products and its paging info.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.Paged;

import java.util.List;

public class GoodsListResult {
    public List<GoodsListEntity> products;
    public Paged paged;
}
