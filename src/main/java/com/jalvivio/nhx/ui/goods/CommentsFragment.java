/*
 * Shows a goods item's comments in a paged, refreshable list without loading them itself: each
 * load posts a GoodsPageChangeEvent with type 2 and the page number, and the results come back
 * through the public setData. currentPage is the state shared by these paths. onRefresh and
 * onLoadMore set it before posting, and setData reads it to choose between appending and
 * replacing. lazyLoad posts the first request for whatever page is current.
 */
package com.jalvivio.nhx.ui.goods;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CommentsAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.listener.GoodsPageChangeEvent;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.CommentsResult;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class CommentsFragment extends BaseLazyFragment implements RefreshListener {

    @BindView(R.id.recycler_comment)
    CommRecyclerView recyclerView;

    private CommentsAdapter commentsAdapter;
    /**
     * One-based page index; onRefresh resets it to 1 and onLoadMore bumps it, and setData relies
     * on it still matching the page that was requested.
     */
    private int currentPage = 1;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because requests go out over EventBus rather than through a Model.
        return null;
    }

    @Override
    public void initViews() {
        commentsAdapter = new CommentsAdapter(getContext());
        recyclerView.setAdapter(commentsAdapter);
        recyclerView.setRefreshListener(this);
        recyclerView.loadStart();
    }

    public void setData(CommentsResult result) {
        // If setData runs before initViews has built the adapter, the result is dropped.
        if (commentsAdapter != null) {
            // Example: after one onLoadMore, currentPage is 2, so the reviews are appended; after
            // onRefresh it is 1, so the list is replaced.
            if (currentPage > 1) {
                commentsAdapter.addAll(result.reviews);
            } else {
                commentsAdapter.replaceAll(result.reviews);
            }
            // The widget gets both this page's reviews and the paging info from the result.
            recyclerView.loadSuccess(result.reviews, result.paged);
        }
    }

    @Override
    protected void lazyLoad() {
        postData();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        postData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the post so the event carries the next page number.
        currentPage++;
        postData();
    }

    // Asks the goods page to load comments (page type 2) for the current page
    private void postData() {
        EventBus.getDefault().post(new GoodsPageChangeEvent(2, currentPage));
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_goods_comments;
    }
}
