/*
 * Shows one category's items in a two-column staggered list, with pull-to-refresh and paged
 * loading driven by HomeTabPresenter. lazyLoad reads the category id from the arguments and
 * requests page currentPage. The presenter answers through getCategorySuccess, which fills or
 * extends mCategoryItem, and through getCategoryMore, which advances currentPage and sets up
 * load-more when the server reports more pages. The loadingMore and first flags are shared by
 * these callbacks. They decide whether a response replaces or appends, and whether a pending
 * load-more must be completed. Tapping an item opens a web detail screen or a video screen,
 * depending on the item's object_type.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.SelectShopAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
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
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.HomeTabPresenter;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.SpacesItemDecoration;

import houyu.ptr.PtrClassicFrameLayout;
import houyu.ptr.PtrDefaultHandler;
import houyu.ptr.PtrFrameLayout;
import houyu.ptr.loadmore.OnLoadMoreListener;
import houyu.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class SelectShopFragment extends BaseLazyFragment<HomeTabPresenter> implements HomeContract.HomeTabView,
        OnItemClickListener, RefreshListener {

    @BindView(R.id.recycler_shop)
    CommRecyclerView recyclerView;
    /**
     * Kept as a field so the scroll listener can reset span assignments on it.
     */
    private StaggeredGridLayoutManager layoutManager;
    @BindView(R.id.new_recycler_view)
    RecyclerView mNewRecyclerView;
    @BindView(R.id.recyclerView_frame)
    PtrClassicFrameLayout mRecyclerViewFrame;
    private UserDetailEntity userInfo;

    private SelectShopAdapter shopAdapter;
    /**
     * Category id from the fragment arguments. A value of 0 means none was given, and nothing is
     * requested.
     */
    private int id;
    private int total;
    private RecyclerAdapterWithHF mAdapter;

    @Override
    protected HomeTabPresenter createPresenter() {
        return new HomeTabPresenter();
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "id" key falls back to 0, which skips the request below.
            id = bundle.getInt("id", 0);
            if (id != 0) {
                mPresenter.getCategoryList(id, currentPage);
            }
        }
    }


    /**
     * Runs the delayed refresh and load-more runnables. It is created when the fragment is
     * constructed.
     */
    Handler handler = new Handler();

    @Override
    public void initViews() {
        userInfo = UserHelper.getUserInfo(getContext());
        // The adapter starts with the empty mCategoryItem. Later data reaches it through
        // replaceAll.
        shopAdapter = new SelectShopAdapter(getContext(), mCategoryItem);
        shopAdapter.setItemClickListener(this);
        // Wraps the item adapter so header and footer views can be added. This wrapper is the
        // adapter notified after refresh and load-more.
        mAdapter = new RecyclerAdapterWithHF(shopAdapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mNewRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mNewRecyclerView.setAdapter(mAdapter);
        mNewRecyclerView.setLayoutManager(layoutManager);
        // The same 8 px is used both as the list padding and as the item decoration spacing.
        final int spacingInPixels = 8; //以像素为单位的间距
        //防止第一行到顶部有空白区域
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mNewRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();//防止第一行到顶部有空白区域
            }
        });
        mNewRecyclerView.setPadding(spacingInPixels, spacingInPixels, spacingInPixels, spacingInPixels);
        mNewRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // Posted with a delay so it runs after this method has finished, when setPtrHandler below
        // is already in place.
        mRecyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        //下拉刷新
        mRecyclerViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1.5 s this only re-notifies the adapter and re-enables load-more; it
                // requests no data.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewFrame.refreshComplete();
                        mRecyclerViewFrame.setLoadMoreEnable(true);
                    }
                }, 1500);
            }
        });
    }

    /**
     * Page to request next. It starts at 1 and only getCategoryMore advances it.
     */
    public int currentPage = 1;
    private List<CategoryItem> mCategoryItem = new ArrayList<CategoryItem>();

    @Override
    public void getCategorySuccess(List<CategoryItem> list) {
        // On the first response mCategoryItem is replaced by the received list itself, so later
        // appends go into that same list object.
        if (shopAdapter != null && list != null && first) {
            mCategoryItem.clear();
            mCategoryItem = list;
            first = false;
        } else if (shopAdapter != null && list != null && !first) {
            if (list.size() > 0){
                for (int i = 0;i < list.size();i ++){
                    mCategoryItem.add(list.get(i));
                }
            }
        }
        shopAdapter.replaceAll(mCategoryItem);
        recyclerView.loadSuccess(mCategoryItem);
        // Closes the load-more footer only when the request came from the load-more listener.
        if (loadingMore) {
            loadingMore = false;
            mRecyclerViewFrame.loadMoreComplete(true);
        }
    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void getCategoryFail() {
        // A failed load-more still has to be completed, or the footer stays in its loading state.
        if (loadingMore) {
            loadingMore = false;
            mRecyclerViewFrame.loadMoreComplete(true);
        }
    }

    /**
     * Last paged.more value received; it is read only inside getCategoryMore.
     */
    private int more = -1;
    /**
     * Set just before a load-more request and cleared by getCategorySuccess or getCategoryFail.
     */
    private boolean loadingMore;


    @Override
    public void getCategoryMore(Paged paged) {
        if (paged != null) {
            more = paged.more;
            // If more > 0, move to the next page and arm load-more. For example, after page 1
            // returns with more = 1, currentPage becomes 2 and the next load-more requests page 2.
            if (more > 0) {
                currentPage++;
                first=false;
                // A new listener replaces the previous one on each response, so only one is active
                // at a time.
                mRecyclerViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void loadMore() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Requests the page advanced to in getCategoryMore. The completion
                                // call runs when its data returns or the request fails.
                                loadingMore = true;
                                mPresenter.getCategoryList(id,currentPage);
                                mAdapter.notifyDataSetChanged();
                            }
                        }, 1000);
                    }
                });
            } else {
                // With no further pages, the footer is closed as having no more to load, load-more
                // is turned off and a toast is shown.
                mRecyclerViewFrame.loadMoreComplete(false);
                mRecyclerViewFrame.setLoadMoreEnable(false);
                showToast("没有更多了");
            }
        }
    }

    @Override
    public void getReviewsListSuccess(List<Reviews> list) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> list) {

    }

    /**
     * True until the first category response or page info arrives. It decides between replacing
     * and appending.
     */
    private boolean first = true;


    @Override
    public void getShortUsedListResultSuccess(List<ShortUsedResult> list) {
    }

    @Override
    public void getCollectListSuccess(List<Articles> data) {

    }


    @Override
    public void getShortUsedListResultFail(String error) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFail() {

    }

    @Override
    public void followSuccess(int position) {

    }

    @Override
    public void unFollowSuccess(int position) {

    }

    @Override
    public void onItemClick(int position) {
        if (shopAdapter != null) {
            CategoryItem categoryItems = shopAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // Articles pass their fields as strings to the web detail screen. Every other type
            // passes the whole item to the video screen.
            if (categoryItems.object_type.equals("article")) {
                bundle.putString("url", categoryItems.url);

                bundle.putString("id", String.valueOf(categoryItems.id));
                bundle.putString("object_type", String.valueOf(categoryItems.object_type));
                bundle.putString("is_praise", String.valueOf(categoryItems.is_praise));
                bundle.putString("is_collection", String.valueOf(categoryItems.is_collection));
                bundle.putString("praise", String.valueOf(categoryItems.praise));
                bundle.putString("title", categoryItems.title);

                startActivity(WebCommentDetailActivity.class, bundle);
            } else {
                bundle.putSerializable("CategoryItem", categoryItems);
                startActivity(NewVideoActivity.class, bundle);
                // Reports a view count for the item right after its video screen is started.
                mPresenter.getVideoCount(String.valueOf(categoryItems.id));
            }
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_new_select_shop_layout;
    }

    @Override
    public void onRefresh() {
        // Requests currentPage, not page 1, so it fetches the last page that was advanced to.
        mPresenter.getCategoryList(id,currentPage);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
