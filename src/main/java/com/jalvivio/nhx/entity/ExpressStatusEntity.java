/*
 * Serializable tracking record holding order and express numbers plus a list of dated status
 * entries.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class ExpressStatusEntity implements Serializable {
    public String status;       //物流状态
    public String express_sn;      //快递单号
    public String order_sn;        //订单编号
    public String express_name;    //物流名称
    public List<ExpressStatus> list;     //快递状态列表

    /**
     * An inner class, so each entry refers back to its ExpressStatusEntity; date is a String, not
     * a number.
     */
    public class ExpressStatus implements Serializable {
        public String date;           //条件发生时间
        public String content;      //条件描述
    }
}
