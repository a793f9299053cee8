/*
 * Adds no behaviour to HorizontalListView: both constructors only forward to the superclass, so
 * all menu handling is inherited unchanged.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单分类的文字菜单条，与 HorizontalListView 相同（String[] 菜单）。
 */
public class HorizontalRecyclerView extends HorizontalListView {

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
