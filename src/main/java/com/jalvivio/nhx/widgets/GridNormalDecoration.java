/*
 * Reserves gaps between grid cells in getItemOffsets and paints them in onDraw. Each column takes
 * a share of the vertical lines so that every column gives up the same total width. Cells in the
 * last row of cells get no bottom gap. Full-width items, which GridMarginDecoration.GridSpans
 * reports as column -1, get neither a gap nor a line.
 */
package com.jalvivio.nhx.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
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
        outRect.set(column * size / spanCount, 0, size - (column + 1) * size / spanCount,
                isInLastRow(view, parent, state) ? 0 : size);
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
            if (!isInLastRow(child, parent, state)) {
                c.drawRect(left, bottom, right + size, bottom + size, paint);
            }
            // The last column has no line on its right.
            if (column < spanCount - 1) {
                c.drawRect(right, child.getTop() - lp.topMargin, right + size, bottom, paint);
            }
        }
    }

    private static boolean isInLastRow(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // No adapter position, an empty adapter or a layout manager other than GridLayoutManager
        // all count as not last, so those cells keep a bottom line.
        if (position == RecyclerView.NO_POSITION || last < 0
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return false;
        }
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        int spans = grid.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        // Trailing full-width rows (the list's load-more footer is always last) are not cells.
        while (spans > 1 && last > position && lookup.getSpanSize(last) >= spans) last--;
        // Compares span groups (rows). Example: 3 spans and 7 cells of size 1 put positions 6 and
        // the last item in group 2, so position 6 has no bottom gap.
        return lookup.getSpanGroupIndex(position, spans) == lookup.getSpanGroupIndex(last, spans);
    }
}
