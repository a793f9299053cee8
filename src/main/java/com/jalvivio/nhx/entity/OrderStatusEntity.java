/*
 * Four int fields, one per order stage: pre_pay, pre_send, pre_receive and pre_evaluate.
 */
package com.jalvivio.nhx.entity;

public class OrderStatusEntity {

    /**
     * pre_pay : 1
     * pre_send : 1
     * pre_receive : 1
     * pre_evaluate : 1
     */

    public int pre_pay;
    public int pre_send;
    public int pre_receive;
    public int pre_evaluate;
}
