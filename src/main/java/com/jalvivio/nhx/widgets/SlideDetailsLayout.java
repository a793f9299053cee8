/*
 * Two full-size pages are stacked vertically, with the second laid out one height below the first,
 * and both are shifted together by translationY = offset. onInterceptTouchEvent claims a vertical
 * drag only when the current page can no longer scroll that way. onTouchEvent then moves offset
 * with the finger, and on release it animates to whichever page the drag distance selects. status
 * changes and the listener fires only when that animation ends. Touch is ignored while an animator
 * runs or when there are fewer than two children.
 */
package com.jalvivio.nhx.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看详情：两个子 View 上下两页。第一页滚到底后继续上拉超过高度的 20% 时翻到第二页（OPEN），
 * 第二页滚到顶后继续下拉超过 20% 时回到第一页（CLOSE）。状态变化时回调 OnSlideDetailsListener。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /** First page showing. */
        CLOSE,
        /** Second (details) page showing. */
        OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private static final float SWITCH_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private float downX, downY;
    private boolean dragging = false;
    /** Offset of both pages: 0 shows the first page, -height the second. */
    private float offset = 0;
    /**
     * Non-null only while a page animation runs; both touch methods check it to ignore gestures
     * mid-animation.
     */
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is forced to exactly this layout's size, so each page fills the whole view;
        // any children beyond two are measured and stacked the same way.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Re-applies the open position after a size change or relayout, but not while a drag or an
        // animation owns offset.
        if (status == Status.OPEN && animator == null && !dragging) {
            offset = -height;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i * height;
            child.layout(0, top, r - l, top + height);
            child.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2 || animator != null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // An upward drag (dy < 0) on the first page is taken only once that page is
                    // scrolled to the bottom; canScroll also searches visible descendants, so
                    // nested scrolling views count.
                    if (status == Status.CLOSE && dy < 0 && !canScroll(getChildAt(0), 1)) {
                        dragging = true;
                    } else if (status == Status.OPEN && dy > 0 && !canScroll(getChildAt(1), -1)) {
                        dragging = true;
                    }
                    // Resetting downY makes the drag start where it was claimed, so the pages do
                    // not jump by the slop distance.
                    if (dragging) downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2 || animator != null) return false;
        // base is the resting offset of the current page: 0 when closed, -height when open.
        float base = status == Status.OPEN ? -getHeight() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The first page only moves up, the second only down.
                dy = status == Status.CLOSE ? Math.max(-getHeight(), Math.min(0, dy)) : Math.min(getHeight(), Math.max(0, dy));
                dragging = true;
                // Example with height 1000 while closed: a finger 250 pixels up gives dy -250 and
                // offset -250, while a move downward is clamped to 0.
                setOffset(base + dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With height 1000, ending more than 200 pixels away from base switches pages;
                    // otherwise the drag animates back to the current page.
                    boolean switchPage = Math.abs(offset - base) > getHeight() * SWITCH_PERCENT;
                    Status target = switchPage ? (status == Status.CLOSE ? Status.OPEN : Status.CLOSE) : status;
                    animateTo(target);
                }
                return true;
        }
        return true;
    }

    private void animateTo(final Status target) {
        float to = target == Status.OPEN ? -getHeight() : 0;
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing animator re-enables touch handling. status is only updated here, so
                // during the animation onTouchEvent still computes base from the old page.
                animator = null;
                if (target != status) {
                    status = target;
                    if (listener != null) {
                        listener.onStatusChanged(status);
                    }
                }
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** Whether view, or a visible descendant under it, can still scroll in direction (1 = down). */
    private static boolean canScroll(View view, int direction) {
        // Depth-first: returns true at the first view that reports it can scroll, either the view
        // itself or any visible descendant; GONE and INVISIBLE children are skipped.
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }
}
