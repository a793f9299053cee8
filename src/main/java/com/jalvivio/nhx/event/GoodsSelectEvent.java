/*
 * Pairs a goods list entity with an int type, both held in public mutable fields.
 */
package com.jalvivio.nhx.event;

import com.jalvivio.nhx.entity.GoodsListEntity;

public class GoodsSelectEvent {
    public GoodsListEntity entity;
    public int type;

    public GoodsSelectEvent(GoodsListEntity entity, int type) {
        this.entity = entity;
        this.type = type;
    }
}
