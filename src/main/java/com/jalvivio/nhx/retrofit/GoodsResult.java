/*
 * Generic response payload wrapping a single product of the given type.
 */
package com.jalvivio.nhx.retrofit;

public class GoodsResult<T> {
    public T product;
}
