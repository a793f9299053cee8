/*
 * Two no-argument callbacks for the left and right clicks.
 */
package com.jalvivio.nhx.listener;

public interface SelectDialogListener {
    void leftClick();

    void rightClick();
}
