/*
 * Holds one shortcut entry: its id, display title and target link string.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 快捷链接返回数据
 */
public class ShortUsedResult implements Serializable{

    /**
     * id : 1
     * title : 在线云教室
     */

    public int id;
    public String title;
    public String link;
}
