/*
 * Two no-argument callbacks, one for refresh and one for loading more.
 */
package com.jalvivio.nhx.listener;

public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
