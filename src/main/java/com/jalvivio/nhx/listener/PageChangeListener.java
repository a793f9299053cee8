/*
 * One callback reporting whether the second page is showing.
 */
package com.jalvivio.nhx.listener;

public interface PageChangeListener {
    void onSecondPageShow(boolean isShow);
}
