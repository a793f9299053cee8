/*
 * Shows the user's coin balance above a pager whose tab titles come from the my_coins string
 * array; position 0 is a coin-history list and position 1 a description page. The balance is first
 * drawn from the locally saved user in initData. It is then refreshed from the server on each
 * onResume, which also rewrites the saved copy. The horizontal menu and the pager are linked, and
 * the adapter builds each page once and caches it in arrayMap by position.
 */
package com.jalvivio.nhx.ui.vip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.coupon.view.ExchangeCouponsActivity;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class CoinsActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_conins;
    }


    @BindArray(R.array.my_coins)
    public String[] menusArray;
    @BindView(R.id.list_menus)
    public HorizontalListView menusList;
    @BindView(R.id.vp_content)
    public ViewPager contentPager;

    private ArrayMap<Integer, Fragment> arrayMap;

    @BindView(R.id.tv_coins)
    TextView coinsTv;

    /**
     * Bound to the exchange label only; a click opens the coupon exchange screen.
     */
    @OnClick(R.id.tv_coins_exchange)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_coins_exchange:
                startActivity(ExchangeCouponsActivity.class);
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        homeModel = new HomeModel();
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(adapter);
        // A limit of 2 keeps neighbouring pages alive, so switching between the list and the
        // description does not rebuild them.
        contentPager.setOffscreenPageLimit(2);
        menusList.initMenus(menusArray);
        menusList.setupWithViewPager(contentPager);
        // arrayMap must exist before setData makes getCount non-zero, because createFragment
        // returns null while the map is null.
        arrayMap = new ArrayMap<>(menusArray.length);
        adapter.setData(menusArray);
        // Runs after setData has stored the titles, so the pager re-reads getCount with the new
        // array.
        adapter.notifyDataSetChanged();
    }

    private UserDetailEntity userInfo;

    @Override
    public void initData() {
        super.initData();
        // The cached user from UserHelper gives an immediate balance before the network refresh in
        // onResume answers.
        userInfo = UserHelper.getUserInfo(this);
        updateInfo();
    }

    private void updateInfo() {
        coinsTv.setText(String.valueOf(userInfo.coin));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private HomeModel homeModel;

    public void getUserInfo() {
        addSubscriber(homeModel.getUserInfo(), new BaseSubscriber<HttpResult<UserInfoResult>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoResult> result) {
                // The fresh user replaces both the field and the saved copy, so the next initData
                // reads the new balance.
                userInfo = result.data.user;
                UserHelper.saveUserInfo(CoinsActivity.this, result.data.user);
                updateInfo();
            }

            // Both failure callbacks are overridden with empty bodies, which leaves the cached
            // balance on screen.
            @Override
            protected void onFail(String ex) {
            }

            @Override
            protected void onTokenError(String ex) {
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private CoinsListFragment coinsListFragment;
        private CoinsDesFragment coinsDesFragment;

        private MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data[position];
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.length;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        private String[] data;

        public void setData(String[] data) {
            notifyDataSetChanged();
            this.data = data;
        }

        /**
         * Each position is built at most once. A cache miss creates the fragment for 0 or 1 and
         * stores it, and later calls return that same instance. Any other position stores nothing
         * and yields null.
         */
        private Fragment createFragment(int position) {
            if (arrayMap != null) {
                Fragment item = arrayMap.get(position);
                if (item == null) {
                    switch (position) {
                        case 0:
                            coinsListFragment = new CoinsListFragment();
                            item = coinsListFragment;
                            arrayMap.put(position, item);
                            break;
                        case 1:
                            coinsDesFragment = new CoinsDesFragment();
                            item = coinsDesFragment;
                            arrayMap.put(position, item);
                            break;
                    }
                }
                return arrayMap.get(position);
            }
            return null;
        }
    }
}
