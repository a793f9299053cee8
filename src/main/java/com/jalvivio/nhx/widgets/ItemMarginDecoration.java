/*
 * Adds spacing around RecyclerView items, using a two-column pattern when the layout manager is a
 * GridLayoutManager and a vertical-list pattern otherwise.
 */
package com.jalvivio.nhx.widgets;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表中item间的距离
 */

public class ItemMarginDecoration extends RecyclerView.ItemDecoration {
    private int margin = 0;
    private boolean isShowTop = false;

    public ItemMarginDecoration(float margin) {
        this.margin = (int) margin;
    }

    public ItemMarginDecoration(int margin, boolean showTop) {
        this.margin = margin;
        isShowTop = showTop;
    }

    /**
     * Overrides the position-based overload, which RecyclerView's default view-based
     * getItemOffsets calls.
     */
    @Override
    public void getItemOffsets(Rect outRect, int pos, RecyclerView
            parent) {
        // Two columns are assumed: even positions on the left, odd on the right. With margin 10,
        // outer edges get 20 and each cell's inner side gets 10, so the gap between columns is
        // also 20. The first row also gets 20 on top.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if (pos < 2) {
                if (pos % 2 == 0) {
                    outRect.set(margin * 2, margin * 2, margin, margin);
                } else {
                    outRect.set(margin, margin * 2, margin * 2, margin);
                }
            } else {
                if (pos % 2 == 0) {
                    outRect.set(margin * 2, margin, margin, margin);
                } else {
                    outRect.set(margin, margin, margin * 2, margin);
                }
            }
        } else {
            if (pos == 0) {
                if (isShowTop) {
                    outRect.set(0, margin * 2, 0, margin);
                } else {
                    outRect.set(0, 0, 0, margin);
                }
            } else {
                outRect.set(0, margin, 0, margin);
            }
        }
    }
}
