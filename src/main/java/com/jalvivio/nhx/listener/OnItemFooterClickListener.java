package com.jalvivio.nhx.listener;

/**
 * Single callback receiving the footer's position as an int.
 */
public interface OnItemFooterClickListener {
    void onItemFooterClick(int pos);
}
