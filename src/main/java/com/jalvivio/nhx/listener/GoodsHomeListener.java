/*
 * Single no-argument callback, onAttrClick, with no return value.
 */
package com.jalvivio.nhx.listener;

public interface GoodsHomeListener {
    void onAttrClick();
}
