/*
 * Wrapper whose order field holds one OrderSubmitEntity.
 */
package com.jalvivio.nhx.entity;

public class OrderDetailEntity {

    public OrderSubmitEntity order;
}
