/*
 * Loading-indicator contract: showLoading with a message, and hideLoading.
 */
package com.jalvivio.nhx.base;

/**
 * 所有的View的基类（Acti\Frag\Dia）
 */

public interface BaseView {
    void showLoading(String message);
    void hideLoading();
}
