/*
 * Shows a paged list of goods fetched from the likes service, with pull-to-refresh and load-more,
 * and adds a tapped item to the shopping cart through DetailsPresenter. currentPage is the shared
 * state: refresh resets it to 1, load-more raises it, a failed request lowers it again, initData
 * sends it as the page, and getListSuccess uses it to choose between replacing and appending.
 * Refresh and load-more each wait one second on the handler before requesting. Apart from
 * onItemClick and addCartSuccess, the view and listener callbacks here do nothing; paging runs
 * through the pull-to-refresh frame's own handlers.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CollectGoodsListAdapter;
import com.jalvivio.nhx.apis.LikesServices;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.CustomToast;

import houyu.ptr.PtrClassicFrameLayout;
import houyu.ptr.PtrDefaultHandler;
import houyu.ptr.PtrFrameLayout;
import houyu.ptr.loadmore.OnLoadMoreListener;
import houyu.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.HashMap;
import java.util.List;

public class UnusedCouponsFragment extends BaseLazyFragment<DetailsPresenter> implements RefreshListener,
        OnItemClickListener, HomeContract.HomeDetailView {
    @BindView(R.id.recycle_like)
    CommRecyclerView recycleLike;
    @BindView(R.id.new_recycler_view)
    RecyclerView mNewRecyclerView;
    @BindView(R.id.recyclerView_frame)
    PtrClassicFrameLayout mRecyclerViewFrame;
    @BindView(R.id.iv_empty_order)
    ImageView mIvEmptyOrder;

    /**
     * goodsListAdapter holds the items, while mAdapter wraps it and is what the RecyclerView uses;
     * data changes go to goodsListAdapter, and notifyDataSetChanged is called on the wrapper.
     */
    private CollectGoodsListAdapter goodsListAdapter;
    /**
     * 需要同时使用两个适配器
     */
    private RecyclerAdapterWithHF mAdapter;
    private LikesServices api;
    /**
     * 1-based page number sent with each request; onFail never lowers it below 1.
     */
    private int currentPage = 1;
    Handler handler = new Handler();

    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        goodsListAdapter = new CollectGoodsListAdapter(getContext());
        goodsListAdapter.setItemClickListener(this);
        mAdapter = new RecyclerAdapterWithHF(goodsListAdapter);
        mNewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNewRecyclerView.setAdapter(mAdapter);
        // autoRefresh(true) starts the refresh handler set below, which waits another 1000 ms, so
        // that page-1 request goes out about 1150 ms after initViews; lazyLoad sends its own
        // request without these delays.
        mRecyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        mRecyclerViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before requesting so the response replaces the list and turns
                        // load-more back on instead of appending.
                        currentPage = 1;
                        initData();
                        // These run right after the request is sent, not when it returns; the
                        // items themselves change later through getListSuccess.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewFrame.refreshComplete();
                        mRecyclerViewFrame.setLoadMoreEnable(true);
                    }
                }, 1000);
            }
        });
        api = RetrofitHelper.createApi(LikesServices.class);
        //添加加载更多功能
        mRecyclerViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request. A failed request steps it back, so
                        // the next load-more asks for the same page again.
                        currentPage += 1;
                        initData();
                        mAdapter.notifyDataSetChanged();
                        // Reported as having more; getListSuccess turns load-more off once a later
                        // page comes back empty.
                        mRecyclerViewFrame.loadMoreComplete(true);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The body holds only the page, e.g. page 3 on the second load-more after a refresh.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("page", currentPage);
        addSubscriber(api.getLikeList(createBody(map)), new BaseSubscriber<HttpResult<GoodsListResult>>() {

            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                getListSuccess(result.data.products);
            }

            @Override
            protected void onFail(String message) {
                // Example: a failed load-more for page 3 drops back to 2, while a failed page-1
                // request stays at 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                showToast(message);
            }
        });
    }

    /**
     * Chooses by page and size: a non-empty page above 1 is appended; a non-empty page 1 replaces
     * the items and enables load-more; an empty page above 1 disables load-more and shows a toast;
     * an empty page 1 disables load-more, hides the list frame and shows the empty image. A null
     * list changes nothing.
     */
    public void getListSuccess(List<GoodsListEntity> list) {
        if (list != null) {
            if (list.size() > 0) {
                if (currentPage > 1) {
                    goodsListAdapter.addAll(list);
                } else {
                    goodsListAdapter.replaceAll(list);
                    mRecyclerViewFrame.setLoadMoreEnable(true);
                }
            } else if (currentPage > 1 && list.size() == 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                showToast("没有更多了");
            } else if (currentPage == 1 && list.size() == 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                // Nothing in this class makes the frame visible again or hides the image
                // afterwards.
                mRecyclerViewFrame.setVisibility(View.GONE);
                mIvEmptyOrder.setVisibility(View.VISIBLE);
            } else if (currentPage == 1 && list.size() > 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                mRecyclerViewFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(int pos) {
        // A null item skips the cart call; otherwise one unit of the item's id is sent to the
        // presenter, whose success arrives in addCartSuccess.
        GoodsListEntity entity = this.goodsListAdapter.getItem(pos);
        if (entity != null) {
            mPresenter.addShopCart(entity.id, 1, "video");
        }
    }

    @Override
    public void addCartSuccess() {
        CustomToast.showToast(getActivity(), getString(R.string.shop_cart_toast));
    }

    @Override
    protected void lazyLoad() {
        // Requests the current page at once, with none of the one-second delays used by refresh
        // and load-more.
        initData();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_favorite_goods_layout;
    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> list) {

    }

    @Override
    public void getFollowersSuccess(FollowListEntity entity) {

    }

    @Override
    public void followSuccess() {

    }

    @Override
    public void unFollowSuccess() {

    }

    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult result) {

    }

    @Override
    public void getPraiseCountSuccess() {

    }

    @Override
    public void getPraiseSuccess() {

    }

    @Override
    public void getUnPraiseSuccess() {

    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void unCollectSuccess() {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> list) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFail(String msg) {

    }

    /**
     * Left empty; load-more is handled by the OnLoadMoreListener registered in initViews.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    /**
     * Left empty; refreshing is handled by the PtrDefaultHandler registered in initViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> list) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
