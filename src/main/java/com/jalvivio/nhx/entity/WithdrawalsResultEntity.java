/*
 * Holds the reply to a withdrawal request. In the sample, 29 diamonds give a total of 290.0 and a
 * commission of 2.9, which is one percent of the total.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class WithdrawalsResultEntity implements Serializable {

    /**
     * total : 290.0
     * commission : 2.9
     * order_id : 20160518214945512
     * diamonds : 29
     * message : 申请成功
     */

    public float total;
    public float commission;
    public String order_id;
    public int diamonds;
    public String message;
}
