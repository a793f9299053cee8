/*
 * Paged wrapper around a list of Articles, with the paging state held in Paged.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class CollectListResult<T> {

    public Paged paged;
    public List<Articles> articles;


}
