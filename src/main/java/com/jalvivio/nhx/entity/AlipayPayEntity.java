/*
 * Single-field holder for the order string of an Alipay payment.
 */
package com.jalvivio.nhx.entity;

public class AlipayPayEntity {

    public String order_string;
}
