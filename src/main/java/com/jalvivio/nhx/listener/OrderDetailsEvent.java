/*
 * Carries an order entity with an int id and index, plus a removal flag read through isRemove;
 * both constructors take the id first, then the entity, then the index.
 */
package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.OrderSubmitEntity;

public class OrderDetailsEvent {
    private OrderSubmitEntity orderEntity;
    private int index;
    private int id;
    private boolean isRemove;//用来区分更新和删除
    public boolean isRemove() {
        return isRemove;
    }
    public OrderDetailsEvent(int id, OrderSubmitEntity orderEntity, int index,boolean isRemove) {
        this.orderEntity = orderEntity;
        this.index = index;
        this.isRemove=isRemove;
        this.id=id;
    }
    /**
     * This constructor never sets isRemove, so it keeps Java's default of false and isRemove()
     * returns false for events built here.
     */
    public OrderDetailsEvent(int id, OrderSubmitEntity orderEntity, int index) {
        this.orderEntity = orderEntity;
        this.index = index;
        this.id=id;
    }

    public int getIndex() {
        return index;
    }

    public OrderSubmitEntity getOrderEntity() {
        return orderEntity;
    }

    public int getId() {
        return id;
    }
}
