/*
 * Shows one paged list of the user's favorites, either video or article depending on the "id"
 * argument, inside a pull-to-refresh frame that can also load more. initViews reads the argument,
 * wraps MyFavoriteAdapter in a header/footer adapter, and schedules an automatic refresh. Refresh
 * and load-more each set currentPage after a one-second delay and call initData, which posts
 * object_type, per_page and page to the collect-list API. getCollectListSuccess replaces the list
 * on page 1, appends on later pages, and toggles load-more and the empty image. Row taps open an
 * article page or the video screen. Follow taps go through the presenter, whose callbacks update
 * the row's is_follow.
 */
package com.jalvivio.nhx.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.CollectListResult;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.HomeTabPresenter;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import houyu.ptr.PtrClassicFrameLayout;
import houyu.ptr.PtrDefaultHandler;
import houyu.ptr.PtrFrameLayout;
import houyu.ptr.loadmore.OnLoadMoreListener;
import houyu.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFavoriteFragment extends BaseLazyFragment<HomeTabPresenter> implements HomeContract.HomeTabView ,OnItemClickListener,RefreshListener, OnItemFooterClickListener {

    private static final String TAG = "MyFavoriteFragment";
    @BindView(R.id.recycler_shop)
    CommRecyclerView recyclerView;
    @BindView(R.id.new_recycler_view)
    RecyclerView mNewRecyclerView;
    @BindView(R.id.recyclerView_frame)
    PtrClassicFrameLayout mRecyclerViewFrame;

    private RecyclerAdapterWithHF mAdapter;

    @BindView(R.id.iv_empty_order)
    ImageView mIvEmptyOrder;
    private HomePageServices api;
    private int id;
    private MyFavoriteAdapter mMyFavoriteAdapter;


    /**
     * One-based page of the latest request. Refresh resets it to 1, load-more raises it, and a
     * failed request lowers it again.
     */
    public int currentPage = 1;
    private List<Articles> mArticles = new ArrayList<>();
    private int more = -1;
    /**
     * Sent as the object_type field. It stays "-1" unless the id argument is 1 or 2.
     */
    private String object_type="-1";

    /**
     * Runs the delayed refresh and load-more work on the thread that created the fragment. Its
     * queue is emptied in onDestroyView.
     */
    Handler handler = new Handler();
    private int morePage = -1;


    @Override
    protected HomeTabPresenter createPresenter() {
        return new HomeTabPresenter();
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // A missing key gives 0, which keeps object_type at "-1".
            id = bundle.getInt("id", 0);
            if (id == 1){
                object_type="video";
            }else if (id ==2){
                object_type="article";

            }


        }
        api = RetrofitHelper.createApi(HomePageServices.class);


        // The adapter receives mArticles at construction.
        mMyFavoriteAdapter = new MyFavoriteAdapter(getContext(), mArticles);
        mMyFavoriteAdapter.setItemClickListener(this);
        mMyFavoriteAdapter.setItemFooterClickListener(this);
        mAdapter = new RecyclerAdapterWithHF(mMyFavoriteAdapter);
        mNewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNewRecyclerView.setAdapter(mAdapter);

        //加载下拉刷新控件并监听事件
        mRecyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewFrame.autoRefresh(true);
            }
        },150);
        mRecyclerViewFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always starts again from the first page.
                        currentPage=1;
                        initData();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewFrame.refreshComplete();
                        // Load-more is turned back on by every refresh. getCollectListSuccess
                        // turns it off again whenever an empty page-1 result arrives.
                        mRecyclerViewFrame.setLoadMoreEnable(true);
                    }
                }, 1000);
            }
        });
        //加载更多
        mRecyclerViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is advanced before the request, and lowered again
                        // if the request fails.
                        currentPage++;
                        initData();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewFrame.loadMoreComplete(true);
                    }
                },1000);
            }
        });


    }

    @Override
    public void initData() {
        super.initData();
        // Request fields. For example, a video list on page 3 sends object_type "video", per_page
        // 10 and page 3, wrapped by createBody.
        HashMap<String,Object> map = new HashMap<>();
        map.put("object_type", object_type);
        map.put("per_page", 10);
        map.put("page", currentPage);
        addSubscriber(api.getCollectList(createBody(map)), new BaseSubscriber<HttpResult<CollectListResult<Articles>>>() {


            @Override
            protected void onSuccess(HttpResult<CollectListResult<Articles>> result) {
                // Only the articles list of the response is passed on.
                MyFavoriteFragment.this.getCollectListSuccess(result.data.articles);

            }

            @Override
            protected void onFail(String msg) {
                // Takes back the load-more increment, while page 1 is never lowered. For example,
                // a failed request for page 3 resets currentPage to 2, so the next load-more asks
                // for page 3 again.
                if (currentPage > 1) currentPage--;
                MyFavoriteFragment.this.showToast(msg);
            }
        });


    }



    @Override
    protected void lazyLoad() {
        // The first page is requested here on lazy load, and the auto refresh in initViews also
        // calls initData.
        initData();
    }







    /**
     * An empty token counts as logged out and opens LoginActivity.
     */
    private boolean checkLogin() {
        if (UserHelper.getToken(getContext()).isEmpty()) {
            //用户未登录
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }



    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {

    }

    @Override
    public void getShortUsedListResultSuccess(List<ShortUsedResult> list) {

    }

    @Override
    public void getShortUsedListResultFail(String errorMsg) {
    }

    @Override
    public void getCategorySuccess(List<CategoryItem> categoryItems) {

    }

    @Override
    public void getCategoryFail() {

    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> products) {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> reviews) {
    }

    /**
     * Picks the update by page and result size: it appends on later pages and replaces the list on
     * page 1. An empty later page turns load-more off with a toast. An empty first page swaps the
     * list for the empty image.
     */
    @Override
    public void getCollectListSuccess(List<Articles> articles) {
        if (articles!=null){
            if (articles.size() > 0) {
                if (currentPage > 1) {
                    mMyFavoriteAdapter.addAll(articles);
                } else {
                    mMyFavoriteAdapter.replaceAll(articles);
                    // After a non-empty page-1 result, load-more stays on.
                    mRecyclerViewFrame.setLoadMoreEnable(true);
                }

            } else if (currentPage > 1 && articles.size() == 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                // The toast text is shown as written.
                showToast("没有更多了");

            } else if (currentPage == 1 && articles.size() == 0) {
                // With nothing on the first page, the refresh frame is hidden and the empty-state
                // image is shown.
                mRecyclerViewFrame.setLoadMoreEnable(false);
                mRecyclerViewFrame.setVisibility(View.GONE);
                mIvEmptyOrder.setVisibility(View.VISIBLE);

            } else if (currentPage == 1 && articles.size() > 0) {
                mRecyclerViewFrame.setLoadMoreEnable(false);
                mRecyclerViewFrame.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFail() {

    }

    @Override
    public void followSuccess(int position) {
        //更新用户关注状态
        updateFollower(position, true);

    }

    @Override
    public void unFollowSuccess(int position) {
        //更新用户关注状态
        updateFollower(position, false);

    }

    /**
     * Sets is_follow to 1 or 0 on the item at position and rebinds that row, so handlerVideo
     * redraws the toggle. Position must be a valid index into the adapter.
     */
    private void updateFollower(int position, boolean isFollow) {

        if (mMyFavoriteAdapter != null) {

            Articles articles = mMyFavoriteAdapter.getItem(position);

            if (isFollow) {

                articles.is_follow = 1;
            } else {
                articles.is_follow = 0;
            }
            mMyFavoriteAdapter.notifyItemChanged(position);
        }


    }

    @Override
    public void showFail(String msg) {

    }
    /**
     * 关注、取消关注
     *
     * @param position
     */

    @Override
    public void onItemFooterClick(int position) {
        if (mMyFavoriteAdapter != null) {
            Articles articles = mMyFavoriteAdapter.getItem(position);
            if (articles.user == null) return;
            // is_follow 1 sends an unfollow request, and any other value sends a follow request,
            // both for the article's author.
            if (mMyFavoriteAdapter.getItem(position).is_follow == 1) {
                mPresenter.unFollow(articles.user.user_id, position);

            } else {
                mPresenter.follow(articles.user.user_id, position);
            }
            // Reloads page 1 right after the follow request is sent, not after it completes.
            // When later pages are loaded, the row is updated by updateFollower instead.
            if (currentPage == 1) initData();
        }

    }




    @Override
    public void onItemClick(int position) {
       if (mMyFavoriteAdapter != null) {
           Articles articles = mMyFavoriteAdapter.getItem(position);
           Bundle bundle = new Bundle();
           // An article opens the web detail screen with its url, id, type, praise and title as
           // strings. Any other object_type is treated as a video: the whole Articles object is
           // passed as a Serializable, and the presenter is asked to count the view.
           if (articles.object_type.equals("article")){
               bundle.putString("url", articles.url);
               bundle.putString("url", articles.url);
               bundle.putString("id", String.valueOf(articles.id));
               bundle.putString("object_type", String.valueOf(articles.object_type));
               bundle.putString("praise", String.valueOf(articles.praise));
               bundle.putString("title", articles.title);
               startActivity(WebCommentDetailActivity.class, bundle);
           }else {
               bundle.putSerializable("articles_item", articles);
               startActivity(NewVideoActivity.class, bundle);
               mPresenter.getVideoCount(String.valueOf(articles.id));

           }

       }

    }



    @Override
    public void onDestroyView() {
        // Removes any pending delayed refresh or load-more runnables, so they do not call initData
        // or touch the frame after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();

    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_favorite_layout;
    }

}
