/*
 * Response payload carrying a single order under the key order.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.OrderSubmitEntity;

public class SubmitOrderResult {
    public OrderSubmitEntity order;
}
