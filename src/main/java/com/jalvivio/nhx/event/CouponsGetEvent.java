/*
 * Carries a single string id in a public mutable field set by the constructor.
 */
package com.jalvivio.nhx.event;

public class CouponsGetEvent {
    public String id;

    public CouponsGetEvent(String id) {
        this.id = id;
    }
}
