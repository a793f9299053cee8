/*
 * Generic response payload whose goods_groups list holds items of the given type.
 */
package com.jalvivio.nhx.retrofit;

import java.util.List;

public class ShopCartResult<T> {
    public List<T> goods_groups;
}
