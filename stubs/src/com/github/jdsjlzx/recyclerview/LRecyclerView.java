// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with pull-to-refresh (a header that grows
// as the list is pulled down at its top; released past REFRESH_HEIGHT_DP it calls OnRefreshListener) and
// load-more (coming to rest on the last item calls OnLoadMoreListener; the footer shows loading / no more).
// Both need an LRecyclerViewAdapter set as the adapter.
package com.github.jdsjlzx.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private static final int REFRESH_HEIGHT_DP = 60;
    /** The header grows by a third of the finger's travel. */
    private static final float DRAG_RATE = 3f;

    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    private final TextView mRefreshHeader;
    private final TextView mFooter;
    private final int mRefreshHeight;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mLastY = -1;
    private ValueAnimator mHeaderAnimator;
    private int mFooterState = FOOTER_HIDDEN;
    /** "No more" shows only under items, so the footer is re-checked whenever the data changes. */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooter();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * density + 0.5f);

        // The refresh header and the load-more footer here are plain grey TextViews with fixed
        // texts, where LRecyclerView uses its own header and footer views with arrow and progress
        // indicators.
        mRefreshHeader = new TextView(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setTextColor(Color.GRAY);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.GRAY);
        int pad = (int) (12 * density + 0.5f);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            mWrapAdapter.setRefreshHeader(mRefreshHeader);
            mWrapAdapter.setLoadMoreFooter(mFooter);
            mWrapAdapter.registerAdapterDataObserver(mDataObserver);
        } else {
            mWrapAdapter = null;
        }
        mRefreshing = false;
        mLoadingData = false;
        mNoMore = false;
        setHeaderHeight(0);
        setFooterState(FOOTER_HIDDEN);
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // A grid set after the adapter also gets full-width header and footer rows.
        if (layout instanceof GridLayoutManager && mWrapAdapter != null) {
            mWrapAdapter.wrapSpanSizeLookup((GridLayoutManager) layout);
        }
        super.setLayoutManager(layout);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
            setFooterState(FOOTER_HIDDEN);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Ends a running refresh or load-more. pageSize is the page length asked for: a refresh that
     * leaves fewer inner items than that has nothing more to load.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            mNoMore = mWrapAdapter != null && mWrapAdapter.getInnerItemCount() < pageSize;
            animateHeaderTo(0);
            setFooterState(FOOTER_HIDDEN);
        }
        if (mLoadingData) {
            mLoadingData = false;
            setFooterState(FOOTER_HIDDEN);
        }
    }

    /** true stops load-more and shows "no more" in the footer under the items. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mPullRefreshEnabled && mRefreshListener != null && mWrapAdapter != null && !mRefreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLastY == -1) {
                        mLastY = e.getRawY();
                    }
                    float dy = e.getRawY() - mLastY;
                    mLastY = e.getRawY();
                    int height = headerHeight();
                    if (isOnTop() && (dy > 0 || height > 0)) {
                        setHeaderHeight(Math.max(0, height + (int) (dy / DRAG_RATE)));
                        mRefreshHeader.setText(headerHeight() >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                        // While the header shows, the pull only moves the header, not the list.
                        if (headerHeight() > 0) {
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLastY = -1;
                    if (headerHeight() > 0) {
                        releaseHeader();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || !mLoadMoreEnabled || mWrapAdapter == null
                || mRefreshing || mLoadingData || mNoMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }
        int itemCount = manager.getItemCount();
        // Only a list longer than the screen, resting on its last item, loads more. The last
        // position is the footer, which has no height while hidden.
        if (manager.getChildCount() > 0 && lastVisiblePosition(manager) >= itemCount - 2
                && itemCount > manager.getChildCount() && mWrapAdapter.getInnerItemCount() > 0) {
            mLoadingData = true;
            setFooterState(FOOTER_LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    /** The refresh header is attached only while position 0 is on screen. */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    private void releaseHeader() {
        if (headerHeight() >= mRefreshHeight) {
            mRefreshing = true;
            mNoMore = false;
            mRefreshHeader.setText("正在刷新...");
            animateHeaderTo(mRefreshHeight);
            mRefreshListener.onRefresh();
        } else {
            animateHeaderTo(0);
        }
    }

    private void animateHeaderTo(int target) {
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        mHeaderAnimator = ValueAnimator.ofInt(headerHeight(), target);
        mHeaderAnimator.setDuration(250);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    private int headerHeight() {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        return lp != null ? Math.max(lp.height, 0) : 0;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mRefreshHeader.setLayoutParams(lp);
        }
    }

    private void setFooterState(int state) {
        mFooterState = state;
        updateFooter();
    }

    private void updateFooter() {
        boolean show = mLoadMoreEnabled && (mFooterState == FOOTER_LOADING
                || (mFooterState == FOOTER_NO_MORE && mWrapAdapter != null && mWrapAdapter.getInnerItemCount() > 0));
        mFooter.setText(mFooterState == FOOTER_LOADING ? "正在加载..." : "没有更多了");
        ViewGroup.LayoutParams lp = mFooter.getLayoutParams();
        int height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        if (lp.height != height) {
            lp.height = height;
            mFooter.setLayoutParams(lp);
        }
    }
}
