/*
 * Holds a supplier's id, name and a hint string; ShopCartItemEntity uses it as suppliers.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class ShopNameEntity implements Serializable {
    public int id;
    public String name;
    public String hint;
}
