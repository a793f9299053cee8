/*
 * Wraps the withdrawal records under order_list.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class WithdrawalsDetailList {

    public List<WithdrawalsDetail> order_list;
}
