/*
 * Serializable coin ledger entry; coins is a String, so a value such as +30 keeps its sign.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class CoinsListEntity implements Serializable {
    /**
     * coins : +30
     * desc : 签到获得
     * created_at : 1493862187
     */

    public String coins;
    public String desc;
    public long created_at;   //消费流水时间

}
