package com.jalvivio.nhx.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 固定格子的分隔线：格子之间画 size 像素宽的浅灰线（#e5e5e5），外圈不画。整行的 item（头部、尾部）不加线。
 */
public class GridNormalDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int spanCount;
    private final Paint paint = new Paint();

    public GridNormalDecoration(int size, int spanCount) {
        this.size = size;
        this.spanCount = spanCount;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = GridMarginDecoration.GridSpans.spanIndex(view, parent);
        if (column < 0 || spanCount <= 0 || size <= 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Splits each line between its two neighbours so all cells stay equally wide.
        outRect.set(column * size / spanCount, 0, size - (column + 1) * size / spanCount, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (size <= 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int column = GridMarginDecoration.GridSpans.spanIndex(child, parent);
            if (column < 0) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // Line under the cell, stretched over its share of the vertical line on the right.
            c.drawRect(left, bottom, right + size, bottom + size, paint);
            if (column < spanCount - 1) {
                c.drawRect(right, child.getTop() - lp.topMargin, right + size, bottom, paint);
            }
        }
    }
}
