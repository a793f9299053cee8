/*
 * Holds one withdrawal record. price and commission are floats, the timestamps are Strings, and
 * the sample pairs 2 diamonds with a price of 0.02.
 */
package com.jalvivio.nhx.entity;

/**
 * 提现
 */
public class WithdrawalsDetail {

    /**
     * user_id : 512
     * status : 2
     * diamonds : 2
     * price : 0.02
     * commission : 0.02
     * created_at : 2016-05-18 16:04:02
     * updated_at : 2016-05-19 10:41:00
     */

    public int user_id;
    public int status;
    public int diamonds;
    public float price;
    public float commission;
    public String created_at;
    public String updated_at;
}
