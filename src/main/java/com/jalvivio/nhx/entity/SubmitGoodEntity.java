/*
 * Pairs a goods id with a quantity num; both are plain ints with no range check.
 */
package com.jalvivio.nhx.entity;

/**
 * 提交用户购买商品及数量时使用的实体类
 */
public class SubmitGoodEntity {

    public int id;
    public int num;
}
