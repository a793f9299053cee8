/*
 * Hosts the focus tab and chooses between a login prompt, the article feed and a follow/recommend
 * list, based on the signed-in user and how many accounts they follow. Each time the tab becomes
 * visible (resume while not hidden, unhide, or a FocusChangeEvent on the event bus), initUserData
 * reloads the stored user and asks FocusRecPresenter for their follow list. The reply reaches
 * getFollowersSuccess, which stores it and posts a message so initContentView runs again with the
 * real list. The two child fragments live in the activity's fragment manager, tagged with their
 * class names.
 */
package com.jalvivio.nhx.ui.focus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpFragment;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.RecommendListEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.FocusChangeEvent;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusHomeFragment extends BaseMvpFragment<FocusRecPresenter>
        implements FocusHomeContract.RecView, OnItemClickListener, RefreshListener {

    @BindView(R.id.flayout_focus) FrameLayout contentLayout;
    @BindView(R.id.llayout_login) LinearLayout loginLayout;

    private FollowFragment followFragment;
    private ArticleFragment articleFragment;

    private FollowListEntity followers;
    private UserDetailEntity userInfo;
    /**
     * Holds the last onHiddenChanged value so onResume skips the reload while this tab is hidden.
     */
    private boolean isHide;

    /**
     * The activity's fragment manager is used, so child fragments are found and added at activity
     * level under the flayout_focus container.
     */
    private FragmentManager fragmentManager;

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Looks up children already added under their class-name tags, for example after the
        // activity is recreated, so they are reused instead of added twice.
        articleFragment = (ArticleFragment) fragmentManager.findFragmentByTag(ArticleFragment.class.getName());
        followFragment = (FollowFragment) fragmentManager.findFragmentByTag(FollowFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHide) {
            initUserData();
        }
    }

    /**
     * followers is reset before the request, so the initContentView call below works from an empty
     * entity; the real list triggers a second call from getFollowersSuccess.
     */
    public void initUserData() {
        userInfo = UserHelper.getUserInfo(getContext());
        followers = new FollowListEntity();
        if (userInfo != null) {
            mPresenter.getFollowers(userInfo.user_id);
        }
        initContentView(userInfo);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHide = hidden;
        if (!hidden) {
            initUserData();
        }
    }

    /**
     * With no user, hides whichever children exist and shows the login prompt. With a user, hides
     * the prompt and, once a follow list is present, shows the article feed if it has at least one
     * entry and the recommend list if it is empty; while follows is null, neither child changes.
     */
    private void initContentView(UserDetailEntity entity) {
        if (entity == null) {
            if (followFragment != null) {
                hideFragment(followFragment);
            }
            if (articleFragment != null) {
                hideFragment(articleFragment);
            }
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.GONE);
            if (followers.follows != null) {
                if (followers.follows != null && followers.follows.size() > 0) {
                    showArticle();
                } else {
                    showFocus();
                }
            }
        }
    }

    // 除了首次加载，其他只执行show或hide操作
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the switch run even after the activity's state is
            // saved, as when a network reply lands while the app is in the background; such a
            // change can be lost on restore.
            fragmentManager.beginTransaction().
                    add(R.id.flayout_focus, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else if (fragment.isHidden()) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    private void hideFragment(Fragment fragment) {
        if (fragment != null && !fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    private void showArticle() {
        if (articleFragment == null) {
            articleFragment = new ArticleFragment();
        }
        // hideFragment accepts null, so this works before the follow-list fragment has ever been
        // created.
        hideFragment(followFragment);
        showFragment(articleFragment);
    }

    private void showFocus() {
        if (followFragment == null) {
            followFragment = new FollowFragment();
            Bundle bundle = new Bundle();
            // The header argument makes FollowFragment load recommendations instead of the user's
            // follow list. This is the case shown for a user who follows 0 accounts.
            bundle.putBoolean("header", true);
            followFragment.setArguments(bundle);
        }
        hideFragment(articleFragment);
        showFragment(followFragment);
    }

    /**
     * Runs on the main thread. FollowFragment posts this event after a successful follow, so the
     * tab checks again which child to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(FocusChangeEvent event) {
        if (event != null) {
            initUserData();
        }
    }

    @OnClick(R.id.tv_login)
    public void onLoginClick() {
        startActivity(LoginActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews; without it the bus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    // 收到关注列表后在主线程刷新内容视图
    private Handler getFollowersHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initContentView(userInfo);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getFollowersSuccess(FollowListEntity entity) {
        // Stores the list first so that initContentView, run later from the handler, sees it; the
        // follow count is also saved through UserHelper.
        followers = entity;
        UserHelper.updateFollowers(getContext(), entity.follows.size());
        // Posting to the Handler defers the view update to a later pass of the looper of the
        // thread that created the fragment.
        Message message = getFollowersHandler.obtainMessage();
        message.what = 0;
        message.obj = entity.follows.size();
        getFollowersHandler.sendMessage(message);
    }

    @Override
    protected FocusRecPresenter createPresenter() {
        return new FocusRecPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_focus_layout;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getRecSuccess(RecommendListEntity result) {

    }

    @Override
    public void getRecFail() {

    }

    @Override
    public void followSuccess(int position) {

    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void unFollowSuccess(int position) {

    }

    @Override
    public void onItemClick(int position) {

    }
}
