/*
 * Menu entry with an int id, a title, a subtitle and a link string.
 */
package com.jalvivio.nhx.entity;

/**
 * 获取内容列表
 */
public class MenuItem {
    public int id;
    public String title;
    public String titleSub;
    public String link;
}
