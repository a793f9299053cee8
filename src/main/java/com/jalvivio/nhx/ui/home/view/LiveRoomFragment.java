/*
 * Shows the live-streaming tab: a list of past lives whose header, added once on lazy load, holds
 * a join-anchor banner, a list of upcoming lives and a list of lives in progress. init starts a
 * load chain in which the preview request comes first. Its success or failure callback then
 * requests page 1 of live rooms and the current page of past lives, and each result fills its own
 * adapter. Pull-to-refresh and LiveExitEvent both rerun init, while load-more only advances the
 * past-lives page, and opening the join screen or a live room requires a stored login token.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LiveRoomBackAdapter;
import com.jalvivio.nhx.adapter.LiveRoomNoticeAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.event.LiveExitEvent;
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.LiveRoomsResult;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.LiveRoomPresenter;
import com.jalvivio.nhx.ui.live.AudienceActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.FullyGridLayoutManager;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播预览
 */
public class LiveRoomFragment extends BaseLazyFragment<LiveRoomPresenter> implements HomeContract.LiveRoomView,
		RefreshListener {

	@BindView(R.id.recycler_live)
	CommRecyclerView mRecyclerViewBack;

	/**
	 * These three views are looked up from headerView in initHeader rather than bound by Butter
	 * Knife, so they stay null until lazyLoad has run.
	 */
	FrescoImageView mIvJoinAnchor;
	RecyclerView mRecyclerViewNotice;
	RecyclerView mRecyclerViewLive;

	private LiveRoomBackAdapter adapterBack;//往期直播
	private LiveRoomNoticeAdapter adapterNotice;//直播预告
	private LiveRoomNoticeAdapter adapterLive;//直播中
	private View headerView;
	//当前page
	private int currentPage = 1;


	@Override
	protected LiveRoomPresenter createPresenter() {
		return new LiveRoomPresenter();
	}

	@Override
	protected int createLayout() {
		return R.layout.fragment_live_layout;
	}

	@Override
	protected void lazyLoad() {
		initHeader();
	}

	public void init() {
		// mRecyclerViewLive serves as a readiness flag: before initHeader has run, nothing is
		// requested, so selecting this page before its lazy load does nothing.
		if (null != mRecyclerViewLive) {
			currentPage = 1;
			mPresenter.getLivePreviewList(1);
		}

	}

	@Override
	public void initViews() {
		// Registered here and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		adapterBack = new LiveRoomBackAdapter(getContext());
		mRecyclerViewBack.setAdapter(adapterBack);
		mRecyclerViewBack.setRefreshListener(this);
	}

	private void initHeader() {
		// The header is inflated and added only once; later calls only look up its child views
		// again.
		if (headerView == null) {
			headerView = View.inflate(getContext(), R.layout.layout_live_header, null);
			mRecyclerViewBack.addHeader(headerView);
		}
		mIvJoinAnchor = headerView.findViewById(R.id.iv_join_anchor);
		mRecyclerViewNotice = headerView.findViewById(R.id.recyclerView_notice);
		mRecyclerViewLive = headerView.findViewById(R.id.recyclerView_live);

		headerView.findViewById(R.id.iv_join_anchor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a token, checkLogin opens the login screen and the join screen is not
				// opened.
				if (checkLogin()) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", "item");
					startActivity(AnchoreActivity.class, bundle);
				}
			}
		});
		mIvJoinAnchor.setActualImageResource(R.drawable.join_anchor_bg);
	}

	@Override
	public void getLiveRoomSuccess(LiveRoomsResult liveRoomsResult) {
		// The first result builds the list's layout manager and adapter; later results only swap
		// the adapter's list.
		if (adapterLive == null) {
			FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getContext(), 1);
			fullyGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
			fullyGridLayoutManager.setSmoothScrollbarEnabled(false);
			fullyGridLayoutManager.setAutoMeasureEnabled(true);
			mRecyclerViewLive.setLayoutManager(fullyGridLayoutManager);
			// Nested scrolling is turned off so this list moves with the outer list whose header
			// holds it, rather than scrolling on its own.
			mRecyclerViewLive.setHasFixedSize(false);
			mRecyclerViewLive.setNestedScrollingEnabled(false);

			adapterLive = new LiveRoomNoticeAdapter(getActivity(), liveRoomsResult.lives, 1);
			adapterLive.setItemClickListener(new OnItemFooterClickListener() {
				@Override
				public void onItemFooterClick(int position) {
					// Requires login; the tapped LiveRoomEntity is passed to AudienceActivity
					// under "item".
					if (adapterLive != null && checkLogin()) {
						LiveRoomEntity liveRoomEntity = (LiveRoomEntity) adapterLive.getItem(position);
						Bundle bundle = new Bundle();
						bundle.putSerializable("item", liveRoomEntity);
						startActivity(AudienceActivity.class, bundle);
					}
				}
			});

			mRecyclerViewLive.setAdapter(adapterLive);
		} else {
			adapterLive.setList(liveRoomsResult.lives);
		}
	}

	@Override
	public void getLivePreviewSuccess(LiveRoomsResult liveRoomsResult) {
		// Live rooms and past lives are requested whatever the preview list holds; an empty
		// preview leaves the notice list as it was.
		mPresenter.getLiveRoomList(1);
		mPresenter.getLiveBackList(currentPage);
		if (liveRoomsResult.lives != null && !liveRoomsResult.lives.isEmpty()) {
			initNoticeData(liveRoomsResult.lives);
		}
	}

	@Override
	public void getLiveBackSuccess(LiveRoomsResult liveRoomsResult) {
		// A null or empty page changes nothing, not even the outer list's loading state. Otherwise
		// page 1 replaces the list and later pages append: after one onLoadMore, currentPage is 2
		// and the result is added below page 1.
		if (liveRoomsResult.lives != null && !liveRoomsResult.lives.isEmpty()) {
			if (currentPage > 1) {
				adapterBack.addAll(liveRoomsResult.lives);
			} else {
				adapterBack.replaceAll(liveRoomsResult.lives);
			}
			// Hands the paging info back to the outer list, which keeps its header.
			mRecyclerViewBack.loadSuccessWithHeader(liveRoomsResult.paged);
		}
	}


	private void initNoticeData(List<LiveRoomEntity> data) {
		if (adapterNotice == null) {
			FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getContext(), 1);
			fullyGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
			fullyGridLayoutManager.setSmoothScrollbarEnabled(false);
			fullyGridLayoutManager.setAutoMeasureEnabled(true);
			mRecyclerViewNotice.setLayoutManager(fullyGridLayoutManager);
			mRecyclerViewNotice.setHasFixedSize(false);
			mRecyclerViewNotice.setNestedScrollingEnabled(false);

			adapterNotice = new LiveRoomNoticeAdapter(getActivity(), data, 2);
			adapterNotice.setItemClickListener(new OnItemFooterClickListener() {
				@Override
				public void onItemFooterClick(int pos) {
					// Upcoming lives have not started, so a tap only shows a toast and opens
					// nothing.
					if (adapterNotice != null) {
						showToast("还没有开播哦，请耐心等待");
					}
				}
			});
			mRecyclerViewNotice.setAdapter(adapterNotice);
		} else {
			adapterNotice.setList(data);
		}
	}

	@Override
	public void getLivePreviewFail() {
		// A failed preview still loads the other two lists, just as a successful one does.
		mPresenter.getLiveRoomList(1);
		mPresenter.getLiveBackList(currentPage);
	}

	@Override
	public void onRefresh() {
		// Refresh goes through init, which resets currentPage to 1 and restarts the whole chain.
		init();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request, so getLiveBackSuccess appends because currentPage
		// is above 1.
		currentPage++;
		mPresenter.getLiveBackList(currentPage);
	}


	public boolean checkLogin() {
		// Opens the login screen and returns false when the stored token is empty.
		if (UserHelper.getToken(getContext()).isEmpty()) {
			startActivity(LoginActivity.class);
			return false;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveExitEvent(LiveExitEvent liveExitEvent) {
		if (liveExitEvent != null) {
			// Returning from a live room reloads all three lists.
			init();
		}
	}

}
