/*
 * Holds an int type and an int page, set only by the constructor and read through getters.
 */
package com.jalvivio.nhx.listener;

public class GoodsPageChangeEvent {
    private int type;
    private int page;

    public GoodsPageChangeEvent(int type, int page) {
        this.type = type;
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }
}
