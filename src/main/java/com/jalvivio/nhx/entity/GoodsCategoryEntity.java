/*
 * Self-nesting goods category node with child categories and two PhotoEntity images.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class GoodsCategoryEntity {

    public List<GoodsCategoryEntity> categories;
    public int id;
    public String name;
    public String desc;
    public PhotoEntity photo;
    public PhotoEntity c_backimage;
}
