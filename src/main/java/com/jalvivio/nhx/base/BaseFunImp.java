/*
 * Two setup hooks that BaseActivity calls from onPostCreate: views first, then data.
 */
package com.jalvivio.nhx.base;

public interface BaseFunImp {
    void initViews();

    void initData();
}
