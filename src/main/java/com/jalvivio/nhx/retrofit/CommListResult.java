/*
 * Generic response payload: a list of any item type plus its paging info.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.Paged;

import java.util.List;

public class CommListResult<T> {
    public List<T> list;
    public Paged paged;
}
