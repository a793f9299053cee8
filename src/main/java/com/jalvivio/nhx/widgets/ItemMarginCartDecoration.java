/*
 * Adds vertical spacing between RecyclerView items based on adapter position, with special cases
 * for the first item and the last two.
 */
package com.jalvivio.nhx.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表中itemView间的距离
 */

public class ItemMarginCartDecoration extends RecyclerView.ItemDecoration {
    private int margin = 0;
    private boolean isShowTop = false;

    public ItemMarginCartDecoration(float margin) {
        this.margin = (int) margin;
    }

    public ItemMarginCartDecoration(int margin, boolean showTop) {
        this.margin = margin;
        isShowTop = showTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example with margin 10 and 6 items: position 0 gets bottom 10, or top 20 and bottom 10
        // with showTop. Positions 1 to 3 get 10 top and bottom, position 4 gets only top 10, and
        // position 5 gets none. Without showTop, position 0 gets no offset when it is also second
        // to last, as in a two-item list.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            if (isShowTop) {
                outRect.set(0, margin * 2, 0, margin);
            } else {
                if (pos == parent.getAdapter().getItemCount() - 2) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, margin);
                }
            }
        } else {
            if (pos == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, 0, 0);
            } else if (pos == parent.getAdapter().getItemCount() - 2) {
                outRect.set(0, margin, 0, 0);
            } else {
                outRect.set(0, margin, 0, margin);
            }
        }
    }
}
