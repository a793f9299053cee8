/*
 * All movement runs through one number, offset, the distance the header and content sit below the
 * top padding: touch handling and the animator change it only through setOffset, which also
 * updates the header text and requests layout, and onLayout reads it. Two flags gate a pull:
 * refreshing blocks new drags until refreshComplete, and dragging marks a gesture taken away from
 * the content. Load-more keeps its own flags, hasMore and loadingMore, shared by the scroll
 * listener, loadMore and loadMoreComplete. Touches are only intercepted once both the inflated
 * content and a PtrHandler are present.
 */
package houyu.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import houyu.ptr.loadmore.OnLoadMoreListener;
import houyu.ptr.recyclerview.RecyclerAdapterWithHF;

/**
 * Pull-to-refresh container around one content view (its first child in XML), with load-more
 * for a RecyclerView content whose adapter is a RecyclerAdapterWithHF.
 * <p>
 * Pulling down while the PtrHandler allows it moves the content and a text header down; letting
 * go past the header height starts a refresh (PtrHandler.onRefreshBegin) that lasts until
 * refreshComplete(). With load-more on, scrolling the list to its end shows a footer and calls
 * OnLoadMoreListener.loadMore() once until loadMoreComplete().
 */
public class PtrFrameLayout extends ViewGroup {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放刷新";
    private static final String TEXT_REFRESHING = "正在刷新…";
    private static final String TEXT_LOADING = "正在加载…";
    private static final String TEXT_NO_MORE = "没有更多了";

    private final TextView headerView;
    /**
     * Both the header's fixed height and the offset a drag must reach at release to start a
     * refresh; 50dp.
     */
    private final int headerHeight;
    /**
     * The downward distance from the first touch that must be exceeded before a drag is taken
     * over, so taps and small moves still reach the content.
     */
    private final int touchSlop;
    private View contentView;
    private PtrHandler ptrHandler;

    /**
     * Never negative, since setOffset clamps it; 0 means the header sits fully above the content.
     */
    private int offset;
    private boolean refreshing;
    private boolean dragging;
    /**
     * downY measures the whole gesture against the slop; lastY gives the step since the previous
     * move event.
     */
    private float downY, lastY;
    private ValueAnimator animator;

    private TextView footerView;
    private boolean loadMoreEnable;
    /**
     * True from a loadMore call until loadMoreComplete, so at most one load runs at a time.
     */
    private boolean loadingMore;
    private boolean hasMore = true;
    /**
     * Keeps the scroll listener from being added more than once, however often load-more is
     * switched on.
     */
    private boolean scrollListenerAdded;
    private OnLoadMoreListener onLoadMoreListener;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(50);
        headerView = createTextView(TEXT_PULL);
        // Added first, so XML children follow it.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    private TextView createTextView(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child that is not the header becomes the content; any further children are
        // neither measured nor laid out by this class.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                contentView = getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs; the children then get the
        // inner width, the header its fixed height and the content the whole inner height, so the
        // header never shortens the content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (contentView != null) {
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Offset moves both children down together and the header ends exactly where the content
        // starts. Example: with a 150-pixel header and offset 60, the header spans -90 to 60 and
        // the content starts at 60, relative to the top padding.
        int top = getPaddingTop() + offset;
        headerView.layout(left, top - headerHeight, left + headerView.getMeasuredWidth(), top);
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, or without content or a handler, touches pass straight to the children.
        if (!isEnabled() || contentView == null || ptrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // dy is the step since the last move, not since the down, so the offset follows
                // the finger from where the drag starts rather than jumping by the slop distance.
                float dy = y - lastY;
                lastY = y;
                // A drag starts only while not refreshing, once the finger is more than the slop
                // below the down point and the handler agrees; a running animation is cancelled so
                // it cannot overwrite the new offset.
                if (!dragging && !refreshing && y - downY > touchSlop
                        && ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
                    dragging = true;
                    if (animator != null) animator.cancel();
                    // The content stops handling this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // Example: a 30-pixel step adds 15 to the offset, a 1-pixel step adds 0 because
                // the cast truncates; returning true keeps these moves from the content.
                if (dragging) {
                    // Half the finger distance, for resistance.
                    setOffset(offset + (int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released at or past the header height, the header animates to exactly
                    // headerHeight and a refresh starts; short of it, everything springs back to
                    // 0.
                    if (offset >= headerHeight) {
                        startRefresh(false);
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts a refresh as if pulled: shows the header and calls the handler.
     */
    public void autoRefresh(boolean atOnce) {
        // Ignored during a refresh or without a handler, because startRefresh calls the handler
        // without checking.
        if (refreshing || ptrHandler == null) return;
        startRefresh(atOnce);
    }

    private void startRefresh(boolean atOnce) {
        // refreshing is set before updateHeader so the refreshing text shows at once and stays
        // during the animation, as updateHeader checks refreshing first.
        refreshing = true;
        if (atOnce) {
            setOffset(headerHeight);
        } else {
            animateTo(headerHeight);
        }
        updateHeader();
        // The handler is called as the header starts moving; refreshing is cleared only by
        // refreshComplete, so the handler must call it to allow the next pull.
        ptrHandler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        // Not guarded: called with no refresh running, it still animates the offset back to 0.
        refreshing = false;
        updateHeader();
        animateTo(0);
    }

    private void setOffset(int value) {
        // Clamping at 0 stops a drag back upward at the closed position instead of pushing the
        // content above its place; requestLayout makes onLayout apply the new offset.
        offset = Math.max(0, value);
        updateHeader();
        requestLayout();
    }

    private void animateTo(int target) {
        // Only one animator runs at a time, so two cannot set the offset in turn; each 200 ms run
        // starts from the current offset, which also works mid-drag or mid-animation.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void updateHeader() {
        // Refreshing takes precedence; otherwise the release text shows once the offset reaches
        // the header height, the same threshold ACTION_UP uses.
        headerView.setText(refreshing ? TEXT_REFRESHING : offset >= headerHeight ? TEXT_RELEASE : TEXT_PULL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops offset updates and layout requests once the view has left the window.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    //=========================load more================================

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * On: adds the footer to the content's RecyclerAdapterWithHF and watches for the list end.
     * Off: removes the footer.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Other content keeps the flag but gets no footer or listener; the content is only known
        // after onFinishInflate, so this must be called after inflation.
        if (!(contentView instanceof RecyclerView)) return;
        RecyclerView recyclerView = (RecyclerView) contentView;
        // The footer is added only if the adapter is already set and is a RecyclerAdapterWithHF;
        // the scroll listener is added either way.
        RecyclerAdapterWithHF adapter = recyclerView.getAdapter() instanceof RecyclerAdapterWithHF
                ? (RecyclerAdapterWithHF) recyclerView.getAdapter() : null;
        // Created once, 44dp high, and reused on every toggle, so addFooter's duplicate check
        // keeps it from appearing twice.
        if (footerView == null) {
            footerView = createTextView(TEXT_LOADING);
            footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        }
        if (enable) {
            // Switching on again resets the end-of-list state, the only way to resume after
            // loadMoreComplete(false).
            hasMore = true;
            loadingMore = false;
            updateFooter();
            if (adapter != null) adapter.addFooter(footerView);
            if (!scrollListenerAdded) {
                scrollListenerAdded = true;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        // Only a scroll down that reaches the end loads more.
                        if (dy > 0 && !view.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        } else if (adapter != null) {
            // The scroll listener stays attached when load-more is off; loadMore's loadMoreEnable
            // check is what stops further loads.
            adapter.removeFooter(footerView);
        }
    }

    private void loadMore() {
        // loadingMore is set before calling out, so further scroll events during the load do
        // nothing until loadMoreComplete.
        if (loadMoreEnable && hasMore && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            updateFooter();
            onLoadMoreListener.loadMore();
        }
    }

    /**
     * Ends the current load; without more, the footer says so and no further load starts until
     * load-more is switched on again.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    private void updateFooter() {
        // footerView is null until load-more has been switched on once.
        if (footerView != null) {
            footerView.setText(hasMore ? TEXT_LOADING : TEXT_NO_MORE);
        }
    }
}
