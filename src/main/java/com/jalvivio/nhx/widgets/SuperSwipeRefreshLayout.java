/*
 * Container holding two internal frames, a header above and a footer below, plus the first other
 * child as the scrolled content. onInterceptTouchEvent claims a drag only toward an edge that has
 * a listener and that the content has already reached; onTouchEvent can also start one when no
 * child consumed the gesture. Each move sets headerOffset or footerOffset to half the finger
 * distance and requests a layout, and onLayout positions the header, footer and content from those
 * two offsets. On release the frame either animates back to 0 or, past its own height, latches
 * refreshing or loadingMore and calls the listener. While either flag is set, touch is ignored
 * until the caller clears it.
 */
package com.jalvivio.nhx.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新 + 上拉加载更多的容器，包住一个可滚动的子 View（如 RecyclerView）。
 * 头部 / 尾部 View 由调用方提供。拖动距离为手指移动的一半；超过头部（尾部）高度后松手即触发
 * onRefresh（onLoadMore），并停在头部（尾部）高度，直到 setRefreshing(false)（setLoadMore(false)）。
 * 拖动中回调 onPullDistance / onPullEnable（onPushDistance / onPushEnable），Enable 表示松手是否会触发。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATE_DURATION = 250;
    /**
     * mode records which edge the current gesture drags; MODE_NONE means the gesture has not been
     * claimed.
     */
    private static final int MODE_NONE = 0, MODE_PULL = 1, MODE_PUSH = 2;

    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    /**
     * The content view is looked up on first use as the first child that is neither container,
     * then cached and not recomputed.
     */
    private View target;

    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private int headerOffset = 0;
    private int footerOffset = 0;
    private int mode = MODE_NONE;
    /**
     * Whether releasing now would trigger the listener; it is tracked so onPullEnable and
     * onPushEnable fire only when it flips.
     */
    private boolean releaseEnabled = false;
    private float downY;
    private ValueAnimator headerAnimator, footerAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        // The containers are added in the constructor, before any inflated children, so they take
        // child indices 0 and 1.
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setHeaderView(View view) {
        headerContainer.removeAllViews();
        if (view != null) {
            headerContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooterView(View view) {
        footerContainer.removeAllViews();
        if (view != null) {
            footerContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setHeaderViewBackgroundColor(int color) {
        headerContainer.setBackgroundColor(color);
    }

    /** true: the content moves down with the header; false: the header slides over the content. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushListener = listener;
    }

    /** Shows or hides the refreshing header; does not call onRefresh. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Uses the header's measured height, which is 0 before the first measure pass, so calling
        // this before layout leaves the header hidden while refreshing is still set.
        animateHeader(refreshing ? headerContainer.getMeasuredHeight() : 0);
    }

    /** Shows or hides the loading footer; does not call onLoadMore. */
    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        animateFooter(loadMore ? footerContainer.getMeasuredHeight() : 0);
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer && child != footerContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Header and footer get the content width and their natural height; the content gets the
        // full inner height, so it fills the view when both offsets are 0.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(widthSpec, wrapSpec);
        footerContainer.measure(widthSpec, wrapSpec);
        View content = getTarget();
        if (content != null) {
            content.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View content = getTarget();
        if (content != null) {
            // Example: a 120 pixel header pulled to headerOffset 60 has its bottom at top + 60,
            // and with targetScrollWithLayout the content's top moves down by 60 too; a positive
            // footerOffset moves the content up by the same amount.
            int contentTop = top - footerOffset + (targetScrollWithLayout ? headerOffset : 0);
            content.layout(left, contentTop, right, contentTop + bottom - top);
        }
        headerContainer.layout(left, top + headerOffset - headerContainer.getMeasuredHeight(), right, top + headerOffset);
        footerContainer.layout(left, bottom - footerOffset, right, bottom - footerOffset + footerContainer.getMeasuredHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header must draw over the content when it does not push it down.
        bringChildToFront(headerContainer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getTarget();
        // No new gesture is claimed while a refresh or load is in progress.
        if (content == null || refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) being false means the content is at its top, so a
                // downward drag becomes a pull; the push case mirrors this at the bottom.
                if (dy > touchSlop && pullListener != null && !content.canScrollVertically(-1)) {
                    startDrag(MODE_PULL, ev.getY());
                } else if (dy < -touchSlop && pushListener != null && !content.canScrollVertically(1)) {
                    startDrag(MODE_PUSH, ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        return mode != MODE_NONE;
    }

    private void startDrag(int dragMode, float y) {
        ValueAnimator running = dragMode == MODE_PULL ? headerAnimator : footerAnimator;
        // Cancelling stops a still-running settle animation from overwriting the offset this drag
        // is about to set; downY moves to y so distance counts from the point of capture.
        if (running != null) running.cancel();
        mode = dragMode;
        downY = y;
        releaseEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false during a refresh or load means this view stops receiving the rest of
        // that gesture.
        if (refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == MODE_NONE) {
                    // Reached when no child took the gesture.
                    if (dy > touchSlop && pullListener != null) startDrag(MODE_PULL, ev.getY());
                    else if (dy < -touchSlop && pushListener != null) startDrag(MODE_PUSH, ev.getY());
                    return true;
                }
                // Half the finger travel is used, so a 200 pixel drag gives distance 100; moving
                // back past the start clamps the offset to 0 instead of going negative.
                int distance = (int) (Math.abs(dy) * DRAG_RATE);
                if (mode == MODE_PULL) {
                    headerOffset = dy > 0 ? distance : 0;
                    pullListener.onPullDistance(headerOffset);
                    // Release becomes enabled once the offset reaches the header height;
                    // Math.max(1, ...) means an empty header still needs at least 1 pixel of pull.
                    updateReleaseEnabled(headerOffset >= Math.max(1, headerContainer.getMeasuredHeight()));
                } else {
                    footerOffset = dy < 0 ? distance : 0;
                    pushListener.onPushDistance(footerOffset);
                    updateReleaseEnabled(footerOffset >= Math.max(1, footerContainer.getMeasuredHeight()));
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_PULL) {
                    if (releaseEnabled) {
                        // refreshing is set before onRefresh runs, so touch during the callback
                        // and afterwards is already blocked, and the header settles at its full
                        // height.
                        refreshing = true;
                        animateHeader(headerContainer.getMeasuredHeight());
                        pullListener.onRefresh();
                    } else {
                        animateHeader(0);
                    }
                } else if (mode == MODE_PUSH) {
                    if (releaseEnabled) {
                        loadingMore = true;
                        animateFooter(footerContainer.getMeasuredHeight());
                        pushListener.onLoadMore();
                    } else {
                        animateFooter(0);
                    }
                }
                mode = MODE_NONE;
                return true;
        }
        return true;
    }

    private void updateReleaseEnabled(boolean enabled) {
        // The early return limits the enable callbacks to one per change: true once when the
        // header height is crossed, and false once if the finger moves back.
        if (enabled == releaseEnabled) return;
        releaseEnabled = enabled;
        if (mode == MODE_PULL) {
            pullListener.onPullEnable(enabled);
        } else {
            pushListener.onPushEnable(enabled);
        }
    }

    /**
     * Each animation starts from the current offset, so a new target interrupts the old one
     * mid-way without a jump; every frame requests a layout because offsets only take effect in
     * onLayout.
     */
    private void animateHeader(int to) {
        if (headerAnimator != null) headerAnimator.cancel();
        headerAnimator = ValueAnimator.ofInt(headerOffset, to);
        headerAnimator.setDuration(ANIMATE_DURATION);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                headerOffset = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        headerAnimator.start();
    }

    private void animateFooter(int to) {
        if (footerAnimator != null) footerAnimator.cancel();
        footerAnimator = ValueAnimator.ofInt(footerOffset, to);
        footerAnimator.setDuration(ANIMATE_DURATION);
        footerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                footerOffset = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        footerAnimator.start();
    }
}
