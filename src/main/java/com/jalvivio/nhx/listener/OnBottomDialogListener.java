package com.jalvivio.nhx.listener;

/**
 * Three no-argument callbacks for the top, middle and bottom clicks.
 */
public interface OnBottomDialogListener {
    void topClick();

    void midClick();

    void bottomClick();
}
