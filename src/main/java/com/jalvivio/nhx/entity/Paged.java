/*
 * Serializable paging state used by CollectListResult; more is an int rather than a boolean.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class Paged implements Serializable {

    /**
     * total : 1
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
