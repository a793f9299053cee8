package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 用于嵌在 ScrollView / NestedScrollView 中的网格布局管理器。
 * 自动测量（默认开启）使 wrap_content 的 RecyclerView 撑开全部行。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
