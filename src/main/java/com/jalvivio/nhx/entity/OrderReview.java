/*
 * Review of one goods id: content, an int grade and one image string.
 */
package com.jalvivio.nhx.entity;

public class OrderReview {

    public int goods;
    public String content;
    public int grade;       //评价分数
    public String image_url;
}
