/*
 * Holds a recharge price as a String, matching the sample value 50, alongside a birthday String.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 充值信息
 */
public class RechargePayEntity implements Serializable{

    /**
     * price : 50
     */

    public String price;
    public String birthday;
}
