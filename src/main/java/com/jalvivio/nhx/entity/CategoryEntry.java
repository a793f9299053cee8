/*
 * Self-nesting category node whose categories list holds child nodes, plus a selection flag.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 分类实体
 */
public class CategoryEntry {

    public String name;
    public String desc;
    public int id;

    public List<CategoryEntry> categories;

    public boolean isSelect;
}
