/*
 * Removal passes a string item id, while add passes no arguments.
 */
package com.jalvivio.nhx.listener;

public interface ItemRemoveListener {
    void onItemRemove(String itemId);

    void onItemAdd();
}
