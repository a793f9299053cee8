/*
 * Shows a paginated list of category items in a two-column staggered grid. It is lazily loaded for
 * the category id passed in its arguments, and results come back from the presenter through
 * getCategorySuccess and getCategoryFail. Pull-to-refresh resets to page 1, and push-to-load-more
 * moves to the next page. The shared currentPage decides whether results replace or extend the
 * list, and loadingMore lets a failed load-more roll the page back. Tapping an item opens a web
 * detail screen for articles, or a video screen for other types.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.SelectShopAdapter;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.CommListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.HomeTabPresenter;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.SpacesItemDecoration;
import com.jalvivio.nhx.widgets.SuperSwipeRefreshLayout;

import houyu.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc: 选品
 */
public class HipsterSelectShopFragment extends BaseLazyFragment<HomeTabPresenter> implements HomeContract.HomeTabView, OnItemClickListener, RefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout mSwipeRefresh;
    /**
     * A 1-based page counter shared by refresh, load-more and the result handlers; a value of 1
     * means replace the list and a value above 1 means append to it.
     */
    public int currentPage = 1;
    private ImageView mFooterImageView;
    private ProgressBar mFooterPbView;
    private TextView mFooterTextView;
    private RecyclerAdapterWithHF mAdapter;
    private RelativeLayout mHeadContainer;
    private ImageView mImageView;
    private ProgressBar mPbView;
    private int id;
    private SelectShopAdapter shopAdapter;
    private List<CategoryItem> mCategoryItem = new ArrayList<>();
    private UserDetailEntity userInfo;
    private HomePageServices api;
    private int total;
    private int more = -1;
    private StaggeredGridLayoutManager layoutManager;
    private boolean first = true;
    /**
     * Set only just before a load-more request and cleared by both result handlers, so a failure
     * can tell whether the page should be rolled back.
     */
    private boolean loadingMore;

    @Override
    protected HomeTabPresenter createPresenter() {
        return new HomeTabPresenter();
    }

    @Override
    protected void lazyLoad() {
        // Nothing is requested when there are no arguments or the id is 0, and the spinner then
        // stays hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id", 0);
            if (id != 0) {
                mPresenter.getCategoryList(id, currentPage);
                mLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        this.userInfo = UserHelper.getUserInfo(getContext());
        this.api = RetrofitHelper.createApi(HomePageServices.class);
        shopAdapter = new SelectShopAdapter(getContext(), mCategoryItem);
        shopAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This two-column vertical grid is set after the linear manager, so the grid is what lays
        // the items out.
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(shopAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // With gap handling off, span assignments are invalidated on every scroll-state change, so
        // the next layout can put items into columns again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        mRecyclerView.setPadding(12, 12, 12, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(12));
        mSwipeRefresh.setHeaderViewBackgroundColor(0xFFFFFFFF);
        mSwipeRefresh.setHeaderView(createHeaderView());
        mSwipeRefresh.setFooterView(createFooterView());
        mSwipeRefresh.setTargetScrollWithLayout(true);
        mSwipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                                                   @Override
                                                   public void onRefresh() {
                                                       mImageView.setVisibility(View.GONE);
                                                       mPbView.setVisibility(View.VISIBLE);
                                                       // The reload runs after 1500 ms. The null check
                                                       // covers the case where the view was unbound during
                                                       // the delay, because unbinding sets mSwipeRefresh to
                                                       // null.
                                                       new Handler().postDelayed(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               if (mSwipeRefresh == null) {
                                                                   return;
                                                               }
                                                               // 下拉刷新从第一页重新加载
                                                               currentPage = 1;
                                                               // Sets the page back to 1 before requesting, so the
                                                               // success handler replaces the list instead of
                                                               // appending to it.
                                                               mPresenter.getCategoryList(id, currentPage);
                                                               mSwipeRefresh.setRefreshing(false);
                                                               mPbView.setVisibility(View.GONE);
                                                           }
                                                       }, 1500);
                                                   }

                                                   @Override
                                                   public void onPullDistance(int distance) {
                                                   }

                                                   @Override
                                                   public void onPullEnable(boolean enable) {
                                                       mImageView.setVisibility(View.VISIBLE);
                                                       // The arrow flips to 180 degrees once letting go
                                                       // would start a refresh.
                                                       mImageView.setRotation(enable ? 180 : 0);
                                                   }
                                               }

        );

        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mFooterTextView.setText("正在加载...");
                mFooterImageView.setVisibility(View.GONE);
                mFooterPbView.setVisibility(View.VISIBLE);
                // 上拉加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefresh == null) {
                            return;
                        }
                        // 加载完数据设置为不加载状态
                        currentPage++;
                        loadingMore = true;
                        mPresenter.getCategoryList(id, currentPage);
                        mFooterImageView.setVisibility(View.VISIBLE);
                        mFooterPbView.setVisibility(View.GONE);
                        mSwipeRefresh.setLoadMore(false);
                    }
                }, 1000);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                // The footer arrow rotates the opposite way from the header arrow, and the label
                // tells whether releasing will load.
                mFooterTextView.setText(enable ? "松开加载" : "上拉加载");
                mFooterImageView.setVisibility(View.VISIBLE);
                mFooterImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    /**
     * A direct API path: it posts category_id and the current page, and sends the outcome into the
     * same success and failure handlers the presenter uses.
     */
    private void initDatas() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("category_id", id);
        params.put("page", currentPage);
        addSubscriber(api.getCategoryList(createBody(params)), new BaseSubscriber<HttpResult<CommListResult<CategoryItem>>>() {

            @Override
            protected void onSuccess(HttpResult<CommListResult<CategoryItem>> result) {
                getCategorySuccess(result.data.list);
            }

            @Override
            protected void onFail(String message) {
                getCategoryFail();
            }
        });

    }

    //Footer
    private View createFooterView() {
        // 使用代码设置
        View footer = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_footer, null);
        mFooterPbView = (ProgressBar) footer.findViewById(R.id.footer_pb_view);
        mFooterImageView = (ImageView) footer.findViewById(R.id.footer_image_view);
        mFooterTextView = (TextView) footer.findViewById(R.id.footer_text_view);
        mFooterPbView.setVisibility(View.GONE);
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterTextView.setText("上拉加载更多...");
        return footer;
    }

    //HEAD
    private View createHeaderView() {
        // 使用代码设置
        View header = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        // The header views are kept in fields so the refresh callbacks can switch between the
        // arrow and the spinner.
        mHeadContainer = (RelativeLayout) header.findViewById(R.id.head_container);
        mPbView = (ProgressBar) header.findViewById(R.id.pb_view);
        mImageView = (ImageView) header.findViewById(R.id.image_view);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.ptr_rotate_arrow);
        mPbView.setVisibility(View.GONE);
        return header;
    }

    /**
     * A null list only hides the spinner. A non-empty list is appended when the page is above 1,
     * or replaces the list and stops the refresh on page 1. An empty list on a later page shows a
     * "no more" toast, and on page 1 it shows the no-data image. For example, page 3 returning
     * nothing gives the toast and leaves the shown items unchanged.
     */
    @Override
    public void getCategorySuccess(List<CategoryItem> list) {
        mLoading.setVisibility(View.GONE);
        loadingMore = false;
        if (list != null) {
            if (list.size() > 0) {
                mIvNoData.setVisibility(View.GONE);
                if (currentPage > 1) {
                    shopAdapter.addAll(list);
                } else {
                    shopAdapter.replaceAll(list);
                    mSwipeRefresh.setRefreshing(false);
                }
            } else if (currentPage > 1 && list.size() == 0) {
                mSwipeRefresh.setLoadMore(false);
                showToast("没有更多了");
            } else if (currentPage == 1 && list.size() == 0) {
                mSwipeRefresh.setLoadMore(false);
                mIvNoData.setVisibility(View.VISIBLE);
            } else if (currentPage == 1 && list.size() > 0) {
                mSwipeRefresh.setLoadMore(false);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (shopAdapter != null) {
            CategoryItem selectShopItem = shopAdapter.getItem(position);
            Bundle b = new Bundle();
            // Articles pass their fields as strings to the web detail screen. Every other type
            // passes the whole serializable item to the video screen.
            if (selectShopItem.object_type.equals("article")) {
                b.putString("url", selectShopItem.url);
                b.putString("id", String.valueOf(selectShopItem.id));
                b.putString("object_type", String.valueOf(selectShopItem.object_type));
                b.putString("is_praise", String.valueOf(selectShopItem.is_praise));
                b.putString("is_collection", String.valueOf(selectShopItem.is_collection));
                b.putString("praise", String.valueOf(selectShopItem.praise));
                b.putString("title", selectShopItem.title);
                startActivity(WebCommentDetailActivity.class, b);
            } else {
                b.putSerializable("CategoryItem", selectShopItem);
                startActivity(NewVideoActivity.class, b);
                // The view count is requested after the video screen is started, and the result
                // comes back through the presenter.
                mPresenter.getVideoCount(String.valueOf(selectShopItem.id));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the current page without resetting it to 1, so the success handler appends when
        // the page is above 1.
        mPresenter.getCategoryList(id, currentPage);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_hipster_select_shop_layout;
    }

    @Override
    public void followSuccess(int position) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFail() {

    }

    /**
     * Rolls the page back only when the failed request was a load-more. For example, if moving
     * from page 2 to page 3 fails, currentPage returns to 2 and the next push asks for page 3
     * again.
     */
    @Override
    public void getCategoryFail() {
        mLoading.setVisibility(View.GONE);
        if (loadingMore && currentPage > 1) {
            currentPage--;
        }
        loadingMore = false;
    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> list) {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> list) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {

    }

    @Override
    public void showFail(String message) {

    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getCollectListSuccess(List<Articles> list) {

    }

    @Override
    public void unFollowSuccess(int position) {

    }

    @Override
    public void getShortUsedListResultSuccess(List<ShortUsedResult> list) {

    }

    @Override
    public void getShortUsedListResultFail(String msg) {

    }
}
