package com.jalvivio.nhx.widgets;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格 / 瀑布流的等间距：列间、行间和四周都为 space。整行的 item（头部、尾部）不加间距。
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridMarginDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = GridSpans.spanIndex(view, parent);
        if (column < 0 || spanCount <= 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Each column gives up the same total width, so all cells stay equally wide.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = GridSpans.isFirstRow(view, parent, spanCount) ? space : 0;
        outRect.bottom = space;
    }

    /** Span helpers shared with GridNormalDecoration. */
    static final class GridSpans {
        /** Column of a cell, or -1 for a full-width row (header, footer). */
        static int spanIndex(View view, RecyclerView parent) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
                return slp.isFullSpan() ? -1 : slp.getSpanIndex();
            }
            if (lp instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
                return glp.getSpanSize() >= spans && spans > 1 ? -1 : glp.getSpanIndex();
            }
            return 0;
        }

        /** True for cells in the first row of cells (full-width rows before them are skipped). */
        static boolean isFirstRow(View view, RecyclerView parent, int spanCount) {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) return false;
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int fullRowsBefore = 0;
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
                int spans = ((GridLayoutManager) lm).getSpanCount();
                // Stops as soon as a full row of cells is passed, so the loop stays short.
                for (int i = 0, cells = 0; i < position; i++) {
                    if (lookup.getSpanSize(i) >= spans) {
                        fullRowsBefore++;
                    } else if (++cells >= spanCount) {
                        return false;
                    }
                }
            } else {
                // Staggered grids only know the spans of attached views; headers are attached while
                // the first row is on screen.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int p = parent.getChildAdapterPosition(child);
                    if (p >= 0 && p < position && spanIndex(child, parent) < 0) fullRowsBefore++;
                }
            }
            return position - fullRowsBefore < spanCount;
        }
    }
}
