/*
 * Groups a supplier's id and name with the PickItemEntry goods listed under it. PickItemResult
 * wraps one of these with a number and a price.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 精选购采集详情Entry
 */
public class PickItemInfo {

    public Suppliers suppliers;
    public List<PickItemEntry> goods;

    /**
     * Suppliers is a non-static inner class, so each instance keeps a reference to an enclosing
     * PickItemInfo and is created from one, as info.new Suppliers().
     */
    public class Suppliers implements Serializable {
        public String id;
        public String name;
    }

}
