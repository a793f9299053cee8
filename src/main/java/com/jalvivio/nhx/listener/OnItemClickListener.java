package com.jalvivio.nhx.listener;

/**
 * Single callback receiving the clicked position as an int.
 */
public interface OnItemClickListener {
    void onItemClick(int pos);
}
