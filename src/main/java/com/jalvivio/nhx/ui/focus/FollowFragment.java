/*
 * Lists users either as recommendations, when created with the header argument, or as the
 * signed-in user's follow list, and lets a tap toggle following. initData picks the request from
 * hasHeader; each reply replaces the adapter's contents and tells the recycler widget the load
 * finished. A tap calls unFollow or follow depending on the row's isFollow flag, and a confirmed
 * change flips that flag, redraws the row and adjusts the stored follower count. A successful
 * follow also posts FocusChangeEvent, so FocusHomeFragment can reconsider which child to show.
 */
package com.jalvivio.nhx.ui.focus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.FocusHomeAdapter;
import com.jalvivio.nhx.base.BaseMvpFragment;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.RecommendEntity;
import com.jalvivio.nhx.entity.RecommendListEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.FocusChangeEvent;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class FollowFragment extends BaseMvpFragment<FocusRecPresenter>
        implements FocusHomeContract.RecView, OnItemClickListener, RefreshListener {

    @BindView(R.id.recycler_focus) CommRecyclerView recyclerView;

    private FocusHomeAdapter adapter;
    private FollowListEntity follows;

    private UserDetailEntity userInfo;
    /**
     * Set from the header argument in initViews; it decides both the extra header view and which
     * list initData loads.
     */
    private boolean hasHeader = false;


    @Override
    public void initViews() {
        userInfo = UserHelper.getUserInfo(getContext());
        follows = new FollowListEntity();
        adapter = new FocusHomeAdapter(getContext(), R.layout.item_focus_layout);
        recyclerView.setAdapter(adapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            hasHeader = arguments.getBoolean("header");
            if (hasHeader) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_head_view, null);
                recyclerView.addHeader(view);
            }
        }
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected FocusRecPresenter createPresenter() {
        return new FocusRecPresenter();
    }

    @Override
    public void initData() {
        if (hasHeader) {
            mPresenter.getRecommend();
        } else {
            // Without a header and without a stored user, nothing is requested.
            if (userInfo != null) {
                mPresenter.getFollowers(userInfo.id);
            }
        }
    }

    @Override
    public void getRecSuccess(RecommendListEntity result) {
        if (adapter != null) {
            adapter.replaceAll(result.recommend);
            recyclerView.loadSuccess(result.recommend);
        }
    }

    @Override
    public void getRecFail() {
        if (adapter != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void followSuccess(int position) {
        updateFollower(position, true);
        EventBus.getDefault().post(new FocusChangeEvent());
    }

    @Override
    public void unFollowSuccess(int position) {
        updateFollower(position, false);
    }

    /**
     * Example: a stored followers count of 5 becomes 6 after a follow and is saved through
     * UserHelper; an unfollow brings it back to 5. The count lives in the userInfo read in
     * initViews, so it reflects only changes made in this fragment since then.
     */
    private void updateFollower(int position, boolean isFollow) {
        if (adapter != null) {
            RecommendEntity entity = adapter.getItem(position);
            entity.isFollow = isFollow;
            adapter.notifyItemChanged(position);
            if (userInfo != null) {
                userInfo.followers = isFollow ? userInfo.followers + 1 : userInfo.followers - 1;
                UserHelper.updateFollowers(getContext(), userInfo.followers);
            }
        }
    }

    @Override
    public void getFollowersSuccess(FollowListEntity entity) {
        follows = entity;
        if (adapter != null) {
            // Every entry in the user's own follow list is already followed, so each is marked
            // isFollow before display, and a tap on it unfollows.
            for (RecommendEntity item : entity.follows) {
                item.isFollow = true;
            }
            adapter.replaceAll(entity.follows);
            recyclerView.loadSuccess(entity.follows);
        }
    }

    @Override
    public void showFail(String msg) {
        showToast(msg);
        if (adapter != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            RecommendEntity entity = adapter.getItem(position);
            // The current flag decides which request is sent; the flag itself changes only after
            // the server confirms, in updateFollower.
            if (adapter.getItem(position).isFollow) {
                mPresenter.unFollow(entity.id, position);
            } else {
                mPresenter.follow(entity.id, position);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shows the loading state and reloads each time the fragment is unhidden.
        if (!hidden) {
            recyclerView.loadStart();
            initData();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        initData();
    }
}
