/*
 * Pairs one PickItemInfo with an int number and a double price, using snake_case field names such
 * as goods_info.
 */
package com.jalvivio.nhx.entity;

/**
 * 精选购采集详情定义Result
 */
public class PickItemResult {

    public PickItemInfo goods_info;
    public int number;
    public double price;
}
