/*
 * Response payload carrying the goods categories as a single list.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.GoodsCategoryEntity;

import java.util.List;

public class GoodsCategoryResult {
    public List<GoodsCategoryEntity> categories;
}
