/*
 * Two callbacks: switchCamera takes no argument, and beautySwitch takes a boolean on/off state.
 */
package com.jalvivio.nhx.listener;

public interface LiveMoreListener {
    void switchCamera();

    void beautySwitch(boolean isOpen);
}
