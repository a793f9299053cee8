/*
 * Shows a paged list of comments for the object whose id arrives as the "id" string extra.
 * initViews sets up the adapter and refresh callbacks and creates the HomePageServices client.
 * initData then uses that client to post a request carrying page and object_id. Each page result
 * goes through getReviewsListSuccess, which replaces the list on page 1 and appends later pages.
 * Refresh resets the page to 1 and load-more advances it, both by rerunning initData; the empty
 * callbacks are HomeContract.HomeDetailView members this screen does not use.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.VideoMoreCommentAdapter;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.ReviewsResult;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 评论列表
 */
public class MoreCommentListActivity extends BaseMvpActivity<DetailsPresenter> implements HomeContract.HomeDetailView, RefreshListener, OnItemClickListener {

	@BindView(R.id.recycle_comment_list)
	CommRecyclerView mRecycleCommentList;
	private VideoMoreCommentAdapter mVideoMoreCommentAdapter;
	private int currentPage = 1;
	private String id;
	private HomePageServices api;

	@Override
	protected DetailsPresenter createPresenter() {
		return new DetailsPresenter();
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_more_comment_list_layout;
	}


	@Override
	public void initViews() {
		super.initViews();
		id = getIntent().getStringExtra("id");
		Bundle extras = getIntent().getExtras();
		// Asks the presenter for page 1 only when the "id" extra is present; an id that does not
		// parse as a long is ignored and no request is made.
		if (null != id && extras.containsKey("id")) {
			try {
				mPresenter.getReviewsList(Long.parseLong(id), 1);
			} catch (NumberFormatException ignored) {

			}
		}
		mVideoMoreCommentAdapter = new VideoMoreCommentAdapter(this);
		mRecycleCommentList.setAdapter(mVideoMoreCommentAdapter);
		mRecycleCommentList.setRefreshListener(this);
		mVideoMoreCommentAdapter.setItemClickListener(this);
		mRecycleCommentList.loadStart();
		// initData uses api, so it must run after this line.
		api = RetrofitHelper.createApi(HomePageServices.class);

	}

	@Override
	public void initData() {
		HashMap params = new HashMap<>(1);
		params.put("page", currentPage);
		// The id is sent as the original string, without the Long parsing done in initViews.
		params.put("object_id", id);
		addSubscriber(api.getReviewList(createBody(params)), new BaseSubscriber<HttpResult<ReviewsResult<Reviews>>>() {
			@Override
			protected void onSuccess(HttpResult<ReviewsResult<Reviews>> data) {
				// Routes the page's reviews through the same handler as the presenter path, so
				// currentPage decides whether they replace or extend the list.
				getReviewsListSuccess(data.data.reviews);
			}

			@Override
			protected void onFail(String msg) {
				showToast(msg);
			}
		});
	}

	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showFail(String msg) {

	}

	@Override
	public void sendCommentSuccess() {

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
	public void addCartSuccess() {

	}

	@Override
	public void getGoodsSuccess(List<RelationGoodEntity> data) {

	}

	@Override
	public void getMoreGoodsListSuccess(List<Products> data) {

	}

	@Override
	public void getArticleShowDetailsSuccess(ArticlesResult data) {

	}

	@Override
	public void getFollowersSuccess(FollowListEntity data) {

	}

	@Override
	public void getVideoSearchListSuccess(List<SearchResult> data) {

	}

	@Override
	public void getCategoryMore(Paged paged) {

	}

	@Override
	public void getReviewsListSuccess(List<Reviews> data) {
		// For example, on the first load currentPage is 1 and the list is replaced; after one
		// onLoadMore it is 2 and the page is appended.
		if (currentPage > 1) {
			mVideoMoreCommentAdapter.addAll(data);
		} else {
			mVideoMoreCommentAdapter.replaceAll(data);
		}
		// The list's loading state is updated even for an empty page.
		mRecycleCommentList.loadSuccess(data);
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
	public void sendCommentFail(String msg) {

	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so initData sends the new page number.
		currentPage++;
		initData();
	}

	@Override
	public void onItemClick(int position) {

	}
}
