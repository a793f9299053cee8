/*
 * Draws separators about one dp thick between RecyclerView items. getItemOffsets reserves a strip
 * of size pixels below each item in a vertical list, or to its right in a horizontal one. onDraw
 * paints a rectangle of the same size in that strip, starting at the child's bottom or right edge.
 * Both methods skip the item whose adapter position is the last index, so no line follows the
 * final item.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.nhx.R;

/**
 * 列表分隔线（1dp，颜色 widget_divider）。VERTICAL 列表在 item 之间画横线，HORIZONTAL 列表画竖线；最后一项后不画。
 */
public class MyDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public MyDivider(Context context, int orientation) {
        this.orientation = orientation;
        // Density is rounded to whole pixels with a floor of 1, so density 1.5 gives 2 pixels and
        // a density that rounds to 0 still gives 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(context.getResources().getColor(R.color.widget_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        if (last) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Without an adapter count is 0, so count - 1 is -1; that matches children whose
            // position is NO_POSITION (-1), which then get no line.
            if (parent.getChildAdapterPosition(child) == count - 1) continue;
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
