/*
 * Carries one int position, set by the constructor in a public mutable field.
 */
package com.jalvivio.nhx.event;

public class CategorySelectEvent {
    public int pos;

    public CategorySelectEvent(int pos) {
        this.pos = pos;
    }
}
