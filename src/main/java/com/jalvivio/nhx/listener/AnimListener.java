/*
 * Single callback, onAnimEnd, with no arguments and no return value.
 */
package com.jalvivio.nhx.listener;

public interface AnimListener {
    void onAnimEnd();
}
