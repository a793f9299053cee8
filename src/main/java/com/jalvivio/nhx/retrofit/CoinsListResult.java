/*
 * Response payload holding one page of coin records and its paging info.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.CoinsListEntity;
import com.jalvivio.nhx.entity.Paged;

import java.util.List;

public class CoinsListResult {
    public List<CoinsListEntity> list;
    public Paged paged;
}
