/*
 * Two no-argument callbacks, onGoReceive and onClosed, neither returning a value.
 */
package com.jalvivio.nhx.listener;

public interface ReceiveCouponDialogListener {
    void onGoReceive();

    void onClosed();
}
