/*
 * Shows a paged list of videos found for a search key, passed in as the "key" extra, and opens a
 * video's detail screen on tap. Requests go through DetailsPresenter with 20 items per page.
 * Results come back in getVideoSearchListSuccess, which replaces the list for page 1 and appends
 * for later pages. currentPage is the shared state: onRefresh resets it, onLoadMore raises it and
 * showFail steps it back. initDatas is a second loader that calls the Retrofit service directly,
 * filters by category_id instead of key, and feeds the same success method.
 */
package com.jalvivio.nhx.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.SearchVideoListAdapter;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchListResult;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListActivity extends BaseMvpActivity<DetailsPresenter> implements HomeContract.HomeDetailView, RefreshListener, OnItemClickListener {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recycle_video_list)
    CommRecyclerView mRecycleVideoList;
    @BindView(R.id.cb_grid)
    CheckBox mCbGrid;
    /**
     * Search text from the launching intent. It is null when the extra is absent, which also skips
     * the first load.
     */
    private String key;
    /**
     * Page the next response belongs to; it decides between replacing and appending.
     */
    private int currentPage = 1;
    private SearchVideoListAdapter mSearchVideoListAdapter;
    /**
     * Starts as "0", but initViews overwrites it with the extra, which can be null.
     */
    private String category_id = "0";
    private HomePageServices api;
    private String id;

    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        api = RetrofitHelper.createApi(HomePageServices.class);

        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        category_id = intent.getStringExtra("category_id");

        Bundle bundle = getIntent().getExtras();
        // The first page is requested only when both extras are present. Since getStringExtra
        // returned non-null, the extras bundle exists and containsKey is not called on null.
        if (key != null && category_id != null) {
            if (bundle.containsKey("key")) {
                try {
                    currentPage = 1;
                    // Asks for page 1 with 20 items. currentPage is set to 1 first, so the
                    // response replaces the list rather than appending.
                    mPresenter.getVideoSearchList(0, "video", key, 20, 1);
                } catch (NumberFormatException e) {
                    /* Do nothing*/
                }
            }
        }

        mSearchVideoListAdapter = new SearchVideoListAdapter(this);
        mRecycleVideoList.setAdapter(mSearchVideoListAdapter);
        mRecycleVideoList.setRefreshListener(this);
        mSearchVideoListAdapter.setItemClickListener(this);
        mRecycleVideoList.loadStart();
        mCbGrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Passes the checkbox state to the list on each change so the list switches its
                // layout; nothing else records the choice.
                mRecycleVideoList.showList(VideoListActivity.this, b);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // The search bar keeps its layout text when no key was passed.
        if (key != null) {
            mTvSearch.setText(key);
        }

    }

    public void initDatas() {
        // Builds the same 20-per-page request as the presenter path, but filters by category_id;
        // createBody turns the map into the request body.
        Map<String, Object> params = new HashMap<>(1);
        params.put("object_type", "video");
        params.put("per_page", 20);
        params.put("page", currentPage);
        params.put("category_id", category_id);

        addSubscriber(api.getVideoSearchList(createBody(params)), new BaseSubscriber<HttpResult<SearchListResult<SearchResult>>>() {
            @Override
            protected void onSuccess(HttpResult<SearchListResult<SearchResult>> searchListResultHttpResult) {
                // Hands the list to the shared success method, so currentPage decides between
                // replace and append here too.
                getVideoSearchListSuccess(searchListResultHttpResult.data.list);
            }

            @Override
            protected void onFail(String message) {
                // A failure here only shows a toast; currentPage is not stepped back as it is in
                // showFail.
                showToast(message);
            }
        });

    }


    @Override
    protected int createLayout() {
        return R.layout.activity_search_video_list_layout;
    }


    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        startActivity(SearchVideoActivity.class);
    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> searchResults) {
        // Example: after onRefresh, currentPage is 1 and the list is replaced; after two
        // onLoadMore calls, it is 3 and the page is appended.
        if (currentPage > 1) {
            mSearchVideoListAdapter.addAll(searchResults);
        } else {
            mSearchVideoListAdapter.replaceAll(searchResults);
        }
        // The list is told the load finished, with this page's items.
        mRecycleVideoList.loadSuccess(searchResults);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFail(String message) {
        // Only a failed search comes here: the list is told the load ended, and the next
        // load-more asks for the failed page again.
        if (currentPage > 1) currentPage--;
        mRecycleVideoList.refreshComplete();
    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult articlesResult) {

    }

    @Override
    public void getPraiseSuccess() {

    }

    @Override
    public void onRefresh() {
        // Reloads the first page with the current key. currentPage is reset to 1 here.
        currentPage = 1;
        mPresenter.getVideoSearchList(0, "video", key, 20, currentPage);
    }

    @Override
    public void onLoadMore() {
        // The page number is increased before the request; showFail steps it back if the request
        // fails.
        currentPage++;
        mPresenter.getVideoSearchList(0, "video", key, 20, currentPage);

    }

    @Override
    public void onItemClick(int position) {
        if (mSearchVideoListAdapter != null) {
            SearchResult searchResult = mSearchVideoListAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", searchResult);

            startActivity(NewVideoActivity.class, bundle);
            mPresenter.getVideoCount(String.valueOf(searchResult.id));
        }
    }

    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> relationGoodEntities) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> products) {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> reviewsList) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFail(String message) {

    }

    @Override
    public void addCartSuccess() {

    }

    @Override
    public void getPraiseCountSuccess() {

    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void getFollowersSuccess(FollowListEntity followListEntity) {

    }

    @Override
    public void followSuccess() {

    }

    @Override
    public void unFollowSuccess() {

    }

    @Override
    public void unCollectSuccess() {

    }

    @Override
    public void getUnPraiseSuccess() {

    }
}
