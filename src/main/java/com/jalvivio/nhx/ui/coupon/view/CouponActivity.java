/*
 * Shows a tabbed coupon screen: a ViewPager whose pages come from MyPagerAdapter, with a
 * HorizontalListView tab strip that is built from the my_coupon string array and kept in step with
 * the pager. initViews wires the pager and tabs, then hands the titles to the adapter. initData
 * may then jump to a tab index passed as the "id" extra. The adapter creates a CouponFragment per
 * tab on demand and caches it in arrayMap by position, but only once checkLogin finds a stored
 * token.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class CouponActivity extends BaseMvpActivity {

    /**
     * Position-to-fragment cache shared with MyPagerAdapter. It stays null until initViews runs,
     * and createFragment returns null while it is null.
     */
    private ArrayMap<Integer,Fragment> arrayMap;

    @BindView(R.id.vp_content)
    public ViewPager contentPager;
    @BindView(R.id.list_menus)
    public HorizontalListView menusList;
    @BindArray(R.array.my_coupon)
    public String[] menusArray;
    private int id;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(myPagerAdapter);
        // Pages within three positions of the current one stay attached, so with the three coupon
        // tabs swiping never destroys one.
        contentPager.setOffscreenPageLimit(3);

        menusList.initMenus(menusArray);
        menusList.setupWithViewPager(contentPager);

        // Created before setData, so it exists by the time the adapter's count becomes non-zero
        // and the pager starts asking for items. The capacity is just the title count.
        arrayMap = new ArrayMap<>(menusArray.length);

        myPagerAdapter.setData(menusArray);
        myPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Without extras, id keeps its default of 0 and the first tab is selected. With extras but
        // no "id" key it becomes -1 and the current page is left as it is. For example, an extra
        // id of 2 opens the third tab.
        Bundle extras = getIntent().getExtras();
        if(null != extras){
            id = extras.getInt("id", -1);
        }
        if (id>=0){
            contentPager.setCurrentItem(id);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_coupon;
    }

    /**
     * Supplies one page per title in data. Titles come straight from data, and fragments come from
     * createFragment, which reads and fills the activity's arrayMap.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private String[] data;

        private CouponFragment unUseFragment;
        private CouponFragment useFragment;
        private CouponFragment expiredFragment;

        private Bundle bundle;

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on setData having run; before that the count is 0, so the pager asks for no
            // titles.
            return  data[position];
        }

        @Override
        public int getCount() {
            return  null == data ? 0 : data.length;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public void setData(String[] data) {
            notifyDataSetChanged();
            this.data = data;
        }

        /**
         * Looks up the cached fragment for position. On a miss, and only when logged in, it builds
         * a CouponFragment for positions 0 to 2 and caches it. Any other position, or a miss while
         * logged out, yields a plain empty Fragment that is not cached.
         */
        private Fragment createFragment(int position)  {

            if (null != arrayMap){
                Fragment fragment = arrayMap.get(position);
                if (null == fragment){
                    bundle = new Bundle();

                    // Without a token the login screen opens, nothing is cached and an empty page is
                    // returned; the pager keeps that page until the screen opens again.
                    boolean login = checkLogin();

                    if (login){
                        // Each tab passes its 1-based number as the fragment's "id": position 0
                        // gets 1, position 1 gets 2 and position 2 gets 3. CouponFragment sends
                        // this value with its coupons list request.
                        switch (position) {
                            case 0:
                                unUseFragment = new CouponFragment();
                                bundle.putInt("id",1);
                                unUseFragment.setArguments(bundle);
                                arrayMap.put(0, unUseFragment);
                                break;
                            case 1:
                                useFragment = new CouponFragment();
                                bundle.putInt("id",2);
                                useFragment.setArguments(bundle);
                                arrayMap.put(1,useFragment);
                                break;
                            case 2:
                                expiredFragment = new CouponFragment();
                                bundle.putInt("id",3);
                                expiredFragment.setArguments(bundle);
                                arrayMap.put(2,expiredFragment);
                                break;
                        }
                    }
                }
                // Re-reads the map so that the cached case and the just-created case both return
                // through one path.
                Fragment cached = arrayMap.get(position);
                return null != cached ? cached : new Fragment();
            }
            // Only reached if the pager asks for a page before initViews has created arrayMap.
            return null;
        }
    }

    private boolean checkLogin(){
        // An empty stored token opens LoginActivity and reports false; any other token reports
        // true.
        boolean loggedOut = UserHelper.getToken(CouponActivity.this).isEmpty();
        if (loggedOut){
            startActivity(LoginActivity.class);
            return false;
        }else {
            return true;
        }
    }
}
