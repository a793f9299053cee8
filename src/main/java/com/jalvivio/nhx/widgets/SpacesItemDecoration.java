/*
 * Insets every item by space pixels on all four sides, so two neighbouring items end up 2 * space
 * apart; space 8 leaves 16 pixels between them.
 */
package com.jalvivio.nhx.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个 item 四周留 space 像素。配合 RecyclerView 同样大小的 padding，外边距和内间距都为 2 * space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
