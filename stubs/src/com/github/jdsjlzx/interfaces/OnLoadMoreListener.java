// Stand-in for LRecyclerView (com.github.jdsjlzx): called when LRecyclerView comes to rest on its last item.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
