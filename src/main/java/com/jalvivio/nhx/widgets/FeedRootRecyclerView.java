/*
 * Decides who owns a drag. On touch-down the list asks its ancestors not to intercept. Once a move
 * is mostly vertical and past the touch slop, it hands interception back so the parent can scroll.
 * Lifting or cancelling always restores the parent's interception.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌在竖向列表里的横向 RecyclerView：横向拖动时不让父布局抢走事件，竖向拖动仍交给父布局。
 */
public class FeedRootRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX, downY;

    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 16 px, a move of dx 5 and dy 20 goes to the parent,
                // while dx 30 and dy 20 stays here.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
