/*
 * Reserves height pixels below every item and paints a c_e5-coloured bar in that gap, spanning the
 * RecyclerView's width inside its horizontal padding.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.nhx.R;

/**
 * 用于设置列表项目间分割线
 */

public class LineMarginDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    /**
     * Thickness in pixels of both the reserved gap and the painted bar.
     */
    private int height;

    public LineMarginDecoration(int height, Context context) {
        this.height = height;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.c_e5));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Stops before the last attached child, so the last visible item's gap stays unpainted
        // even though getItemOffsets still reserves it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + height, dividerPaint);
        }
    }
}
