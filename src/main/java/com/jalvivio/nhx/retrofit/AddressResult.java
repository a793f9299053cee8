/*
 * Generic response payload whose consignees list holds items of the given type.
 */
package com.jalvivio.nhx.retrofit;

import java.util.List;

public class AddressResult<T> {
    public List<T> consignees;
}
