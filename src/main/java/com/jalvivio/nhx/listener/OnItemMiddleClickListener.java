package com.jalvivio.nhx.listener;

/**
 * Single callback receiving the middle area's position as an int.
 */
public interface OnItemMiddleClickListener {
    void onItemMiddleClick(int pos);
}
