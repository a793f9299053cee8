/*
 * Wrapper holding a list of Products under the products field.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class MoreGoodResult<T> {

    public List<Products> products;
}
