/*
 * Paging state with more, page, total and size as ints, but no url.
 */
package com.jalvivio.nhx.entity;

public class PageEntity {
    public int more;
    public int page;
    public int total;
    public int size;

}
