/*
 * Hosts the home screen as a set of menu-driven pages. initData first loads a bundled menu list
 * from the menus.json asset, and once the presenter returns the server's menus, those replace it;
 * either list feeds both the pager adapter and the menu strip. The inner adapter builds one page
 * fragment per menu entry, chooses its type by the entry's id, and caches it in arrayMap by
 * position. Selecting page 1 refreshes the live-room page, and user info is fetched whenever a
 * token is stored, at start and on each UserInfoChangedEvent. initViews must run before initData,
 * because updateTopMenus ignores menus while the adapter is null.
 */
package com.jalvivio.nhx.ui.home.view;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpFragment;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.ImageIdCardListEntity;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.listener.UserInfoChangedEvent;
import com.jalvivio.nhx.ui.goods.SearchActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.HomePresenter;
import com.jalvivio.nhx.utils.TopMenusHelper;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.HorizontaHomelListView;
import com.jalvivio.nhx.widgets.NoScrollViewPager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {
    @BindView(R.id.vp_content)
    public NoScrollViewPager contentPager;
    @BindView(R.id.list_menus)
    HorizontaHomelListView listMenus;
    /**
     * Set only when a menu entry with id 10002 gets its page built, and null until then, so
     * onPageSelected checks it first.
     */
    private LiveRoomFragment liveFragment;

    private MyPagerAdapter adapter;
    /**
     * Page fragments keyed by pager position and filled lazily by createFragment. Nothing in this
     * class removes entries, so a position keeps its first fragment even after setData changes the
     * menu there.
     */
    private ArrayMap<Integer, Fragment> arrayMap;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onUserInfoChangedEvent receives events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        adapter = new MyPagerAdapter(getFragmentManager());
        contentPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive instead of tearing their
        // views down when the user switches menus.
        contentPager.setOffscreenPageLimit(5);
        listMenus.setupWithViewPager(contentPager);
        listMenus.setDeuceScreen();
        contentPager.setNoScroll(true);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is fixed here: liveFragment.init() runs when the second page is
                // selected, whichever menu entry sits there, and nothing happens if no live page
                // has been built yet.
                if (position == 1) {
                    if (null != liveFragment) {
                        liveFragment.init();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void initData() {
        // Created before any menu is loaded because createFragment returns null while arrayMap is
        // null.
        arrayMap = new ArrayMap<>();
        initDefaultMenus();
        // User info is requested only when a login token is stored; the top menus are requested in
        // every case.
        if (!TextUtils.isEmpty(UserHelper.getToken(getContext()))) {
            mPresenter.getUserInfo();
        }
        mPresenter.getTopMenus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // Same token check as initData, so an event with no stored token triggers no request.
        if (!TextUtils.isEmpty(UserHelper.getToken(getContext()))) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * Reads menus.json from the app's assets line by line, joins the lines without separators, and
     * hands the parsed list to updateTopMenus. An IOException while opening or reading only prints
     * its stack trace, which leaves the pager empty until the server's menus arrive. The reader is
     * closed in finally whether or not reading succeeded.
     */
    private void initDefaultMenus() {
        AssetManager assetManager = getContext().getResources().getAssets();
        StringBuilder menuStr = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open("menus.json")));
            String tmp;
            while ((tmp = reader.readLine()) != null) {
                menuStr.append(tmp);
            }
            updateTopMenus(TopMenusHelper.getMenus(menuStr.toString()));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateTopMenus(List<MenuItem> items) {
        // Drops the update silently if initViews has not yet created the adapter or if the parser
        // gave null; an empty list still goes through and clears the pages.
        if (adapter == null || items == null) return;
        adapter.setData(items);
        // The strip gets the same list as the adapter, in the same order.
        listMenus.initMenus(items);
    }

    @Override
    public void getTopMenusSuccess(List<MenuItem> items) {
        // Server menus take the same path as the bundled ones and replace them.
        updateTopMenus(items);
    }

    @Override
    public void getUserInfoSuccess(UserInfoResult userInfoResult) {
        // Stores only the user field of the result.
        UserHelper.saveUserInfo(getContext(), userInfoResult.user);
    }

    @Override
    public void getAddressSuccess(List<AddressItem> addressItem) {

    }


    @OnClick(R.id.home_search_fl)
    public void onSearchClick() {
        startActivity(SearchActivity.class);
    }

    @Override
    public void onTokenError() {

    }

    @Override
    public void uploadImageIdcard(List<ImageIdCardListEntity> images) {

    }

    @Override
    public void uploadImageIdcardFail(String message) {

    }


    /**
     * Turns the current menu list into pages. getCount and getPageTitle read data, and getItem
     * delegates to createFragment, which serves cached fragments from the outer arrayMap.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<MenuItem> data = new ArrayList<>();
        private Bundle bundle;

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws for a position outside data; the pager asks only for positions below
            // getCount.
            return data.get(position).title;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public void setData(List<MenuItem> modules) {
            // The server's menus replace the bundled ones, as the strip's do.
            data.clear();
            data.addAll(modules);
            notifyDataSetChanged();
        }

        /**
         * Builds the fragment for a position on its first request and returns the cached one after
         * that. For example, with menu ids [10001, 10002, 57], position 0 gets a
         * SelectionPurchasingFragment, position 1 gets a LiveRoomFragment that is also kept in
         * liveFragment, and position 2 gets a HipsterSelectShopFragment whose arguments carry id
         * 57. Returns null if initData has not yet created arrayMap.
         */
        private Fragment createFragment(int position) {
            if (null != arrayMap) {
                if (arrayMap.get(position) == null) {
                    switch (data.get(position).id) {
                        //首页选品
                        case 10001:
                            SelectionPurchasingFragment selectionPurchasingListFragment = new SelectionPurchasingFragment();
                            arrayMap.put(position, selectionPurchasingListFragment);
                            break;
                        //主播预览
                        case 10002:
                            // Kept in the outer field so onPageSelected can call init on it.
                            liveFragment = new LiveRoomFragment();
                            arrayMap.put(position, liveFragment);
                            break;
                        case 10003:
                            ShortUsedtShopFragment shortUsedtShopFragment = new ShortUsedtShopFragment();
                            // Each fragment gets a fresh Bundle, so no two fragments share one
                            // arguments object even though the field is reused.
                            bundle = new Bundle();
                            bundle.putInt("id", data.get(position).id);
                            shortUsedtShopFragment.setArguments(bundle);
                            arrayMap.put(position, shortUsedtShopFragment);
                            break;
                        default:
                            HipsterSelectShopFragment hipsterSelectShopFragment = new HipsterSelectShopFragment();
                            bundle = new Bundle();
                            bundle.putInt("id", data.get(position).id);
                            hipsterSelectShopFragment.setArguments(bundle);
                            arrayMap.put(position, hipsterSelectShopFragment);
                            break;
                    }
                }
                return arrayMap.get(position);
            } else {
                return null;
            }

        }
    }
}
