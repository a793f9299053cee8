/*
 * Response payload listing one page of orders, with its paging info.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.Paged;

import java.util.List;

public class OrdersStatus {
    public List<OrderSubmitEntity> orders;
    public Paged paged;
}
