/*
 * Two callbacks, onStartLive and onClosed, both without arguments or return values.
 */
package com.jalvivio.nhx.listener;

public interface StartLiveDialogListener {

    void onStartLive();

    void onClosed();
}
