/*
 * Searches videos within one category. Hot-search tags from a string array fill the search box and
 * search on tap; the keyboard search action does the same. Refresh reloads page 1 and load-more
 * asks for the next page. Each request asks DetailsPresenter for 20 "video" results, using the
 * category id from the intent. Results arrive in getVideoSearchListSuccess, which replaces the
 * list for page 1 and appends otherwise, and failures arrive in showFail; currentPage and
 * inputSearch are the state these paths share. Tapping a result opens NewVideoActivity with the
 * item and requests a view count for it.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.SearchVideoListAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class SearchVideoActivity extends BaseMvpActivity<DetailsPresenter> implements HomeContract.HomeDetailView, RefreshListener, OnItemClickListener {
    @BindView(R.id.edt_search)
    ClearEditText searchInput;
    @BindArray(R.array.hot_search_video_key)
    String[] hotSearch;
    @BindView(R.id.flayout_search)
    TagFlowLayout hotSearchLayout;
    @BindView(R.id.recycle_video_list)
    CommRecyclerView mRecycleVideoList;
    private SearchVideoListAdapter mSearchVideoListAdapter;
    /**
     * Taken from the intent as a string and parsed with Long.parseLong for every request;
     * searchGoods catches a NumberFormatException and then sends nothing.
     */
    private String category_id;
    /**
     * The 1-based page last requested: set to 1 by a new search or refresh, incremented by
     * load-more and stepped back by showFail.
     */
    private int currentPage;
    /**
     * The last submitted query; refresh and load-more reuse it, so they repeat that search even if
     * the box text has changed since.
     */
    private String inputSearch;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_search_video;
    }

    @Override
    public void initData() {
        // Each tag puts its text in the box, moves the cursor to the end and runs the same search
        // as the keyboard action.
        final List<String> list = Arrays.asList(hotSearch);
        hotSearchLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, final String item) {
                TextView tv = (TextView) LayoutInflater.from(SearchVideoActivity.this).inflate(R.layout.item_hot_search,
                        hotSearchLayout, false);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchInput.setText(item);
                        searchInput.setSelection(item.length());
                        searchGoods();

                    }
                });
                tv.setText(item);
                return tv;
            }
        });
    }

    @Override
    public void initViews() {
        category_id = getIntent().getStringExtra("category_id");
        mSearchVideoListAdapter = new SearchVideoListAdapter(this);
        mRecycleVideoList.setAdapter(mSearchVideoListAdapter);
        mRecycleVideoList.setRefreshListener(this);
        mSearchVideoListAdapter.setItemClickListener(this);
        // The result list stays hidden until a search request has been sent.
        mRecycleVideoList.setVisibility(View.GONE);
        showSoftKeyBoard(searchInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchGoods();
                }
                return false;
            }
        });
    }

    @Override
    public void showFail(String msg) {
        // Only a failed search comes here: the list is told the load ended, and the next
        // load-more asks for the failed page again.
        if (currentPage > 1) currentPage--;
        mRecycleVideoList.refreshComplete();
    }

    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> lists) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> list) {

    }

    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult articlesResult) {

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

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {
        // Page 1 replaces the adapter contents and later pages append; either way the title row is
        // shown. The page is also handed to the list for its load state.
        if (currentPage>1) {
            mLlTitle.setVisibility(View.VISIBLE);
            mSearchVideoListAdapter.addAll(list);
        }else {
            mLlTitle.setVisibility(View.VISIBLE);
            mSearchVideoListAdapter.replaceAll( list);

        }
        mRecycleVideoList.loadSuccess(list);
        hideSoftKeyBoard(searchInput);
    }

    @Override
    public void addCartSuccess() {

    }

    @Override
    public void getPraiseSuccess() {

    }

    @Override
    public void getUnPraiseSuccess() {

    }

    @Override
    public void getFollowersSuccess(FollowListEntity followListEntity) {

    }

    @Override
    public void followSuccess() {

    }

    @Override
    public void getPraiseCountSuccess() {

    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void unCollectSuccess() {

    }

    @Override
    public void unFollowSuccess() {

    }

    private void searchGoods() {

        // Trimming makes a query of only spaces count as empty, which shows a toast and sends
        // nothing.
        inputSearch = searchInput.getText().toString().trim();

        if (inputSearch.isEmpty()) {
            showToast(R.string.search_toast);
        } else {
            if(inputSearch!=null){
                try{
                    // A new query always starts from page 1. The list is made visible only after
                    // the request call returns without a parse error.
                    currentPage=1;
                    mPresenter.getVideoSearchList(Long.parseLong(category_id), "video", inputSearch, 20, 1);
                    mRecycleVideoList.setVisibility(View.VISIBLE);
                }catch (NumberFormatException e){

                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mSearchVideoListAdapter != null) {
            // The result is passed to NewVideoActivity as a Serializable under "item"; the
            // view-count request uses its id.
            SearchResult item = mSearchVideoListAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            startActivity(NewVideoActivity.class,bundle);
            mPresenter.getVideoCount(String.valueOf(item.id));
        }
    }

    @OnClick(R.id.textview)
    public void rightClick(View v) {
        // 隐藏键盘
        hideSoftKeyBoard(v);
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with the last query.
        currentPage=1;
        mPresenter.getVideoSearchList(Long.parseLong(category_id), "video", inputSearch, 20, currentPage);

    }

    @Override
    public void onLoadMore() {
        // The page number moves first. For example, after page 2 loads, load-more asks for page 3,
        // and if that fails, showFail returns currentPage to 2 so the next attempt asks for page 3
        // again.
        currentPage++;
        mPresenter.getVideoSearchList(Long.parseLong(category_id), "video",inputSearch, 20, currentPage);

    }
}
