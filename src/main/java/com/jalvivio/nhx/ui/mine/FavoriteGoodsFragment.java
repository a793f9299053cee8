/*
 * Lists the user's liked goods in a pull-to-refresh RecyclerView, fetching pages from
 * LikesServices.getLikeList and letting a tap add an item to the cart. Refresh and load-more each
 * wait one second on a handler, set currentPage, and call initData. initData's reply goes to
 * getListSuccess, which replaces the list, appends to it, or shows the empty state. currentPage is
 * the state these paths share: initData sends it and steps it back when a later page fails. Cart
 * additions go through DetailsPresenter, whose addCartSuccess callback shows a toast.
 */
package com.jalvivio.nhx.ui.mine;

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
import java.util.Map;

/**
 * <pre>
 *     desc   : 收藏的商品
 * </pre>
 */
public class FavoriteGoodsFragment extends BaseLazyFragment<DetailsPresenter> implements RefreshListener, OnItemClickListener, HomeContract.HomeDetailView {

    @BindView(R.id.recycle_like)
    CommRecyclerView recycleLike;
    @BindView(R.id.new_recycler_view)
    RecyclerView mNewRecyclerView;
    @BindView(R.id.recyclerView_frame)
    PtrClassicFrameLayout mRecyclerViewFrame;
    @BindView(R.id.iv_empty_order)
    ImageView mIvEmptyOrder;

    private LikesServices api;
    /**
     * Page sent with the next request; page 1 replaces the list, and any higher page appends to
     * it.
     */
    private int currentPage = 1;
    private CollectGoodsListAdapter goodsListAdapter;
    /**
     * Header/footer wrapper around goodsListAdapter that the RecyclerView actually uses, so change
     * notifications are sent to this wrapper.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Created with the looper of the thread that constructs the fragment, and used to delay
     * refresh and load-more work by one second.
     */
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
        // Triggers the frame's refresh after 150 ms; the PtrHandler set just below is in place
        // before that delay ends.
        mRecyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        mRecyclerViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes getListSuccess replace the list rather than
                        // append to it.
                        currentPage = 1;
                        initData();
                        mAdapter.notifyDataSetChanged();
                        // The delayed runnable can fire after unbind has nulled the frame field,
                        // so frame calls are skipped in that case.
                        if (mRecyclerViewFrame != null) {
                            mRecyclerViewFrame.refreshComplete();
                            mRecyclerViewFrame.setLoadMoreEnable(true);
                        }
                    }
                }, 1000);
            }
        });
        // initData uses api, so it has to be set before any request is made.
        api = RetrofitHelper.createApi(LikesServices.class);

        mRecyclerViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request is made; e.g. the first load-more after a
                        // refresh asks for page 2.
                        currentPage++;
                        initData();
                        mAdapter.notifyDataSetChanged();
                        if (mRecyclerViewFrame != null) {
                            mRecyclerViewFrame.loadMoreComplete(true);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The request body carries only the page number, e.g. {page=2}.
        Map<String, Object> map = new HashMap<>(1);
        map.put("page", currentPage);
        addSubscriber(api.getLikeList(createBody(map)), new BaseSubscriber<HttpResult<GoodsListResult>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                // A null products list reaches getListSuccess, which then changes nothing.
                getListSuccess(result.data.products);
            }

            @Override
            protected void onFail(String message) {
                // Steps a failed later page back so it is asked for again; e.g. page 3 fails,
                // currentPage returns to 2, and the next load-more asks for 3 again. Page 1 is
                // left unchanged.
                if (currentPage > 1) currentPage--;
                showToast(message);
            }
        });

    }


    /**
     * Null results change nothing. For a non-empty page above 1, items are appended. For a
     * non-empty page 1, the list is replaced and load-more is switched on. For an empty page
     * above 1, load-more is switched off and a toast is shown. For an empty page 1, the list is
     * hidden and the empty image is shown.
     */
    public void getListSuccess(List<GoodsListEntity> results) {
        if (results != null) {
            if (results.size() > 0) {
                if (currentPage > 1) {
                    goodsListAdapter.addAll(results);
                } else {
                    goodsListAdapter.replaceAll(results);

                    // A non-empty first page turns load-more back on after an earlier empty page
                    // has switched it off.
                    mRecyclerViewFrame.setLoadMoreEnable(true);
                }
            } else if (currentPage > 1 && results.size() == 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                showToast("没有更多了");
            } else if (currentPage == 1 && results.size() == 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                mRecyclerViewFrame.setVisibility(View.GONE);
                mIvEmptyOrder.setVisibility(View.VISIBLE);
            } else if (currentPage == 1 && results.size() > 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                mRecyclerViewFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Paging here is driven by the frame's refresh and load-more listeners, so this callback does
     * nothing.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Load-more comes from the frame's OnLoadMoreListener instead of this callback.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        GoodsListEntity item = goodsListAdapter.getItem(position);
        if (item != null) {
            // Adds one unit of the tapped goods to the cart with the source tag "video"; success
            // comes back through addCartSuccess.
            mPresenter.addShopCart(item.id, 1, "video");
        }
    }

    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult entity) {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> list) {

    }

    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> list) {

    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFail(String msg) {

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
    public void followSuccess() {

    }

    @Override
    public void unFollowSuccess() {

    }

    @Override
    public void getFollowersSuccess(FollowListEntity entity) {

    }

    @Override
    public void addCartSuccess() {
        CustomToast.showToast(getActivity(), getString(R.string.shop_cart_toast));
    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> list) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {

    }

    @Override
    protected void lazyLoad() {
        // The first visible load calls initData directly with whatever page is current, apart from
        // the auto-refresh posted in initViews.
        initData();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_favorite_goods_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
