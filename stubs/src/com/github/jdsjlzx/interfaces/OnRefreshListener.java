// Stand-in for LRecyclerView (com.github.jdsjlzx): called when a pull on LRecyclerView is released far enough.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
