/*
 * Hosts a swipeable pager of order lists, one page per entry of the order_top_menus string array,
 * with a horizontal menu strip kept in step with the pager. Each page is an OrderContentFragment
 * created on first request and cached in arrayMap by position. Its "id" argument is the position
 * minus one, so page 0 gets -1 and page 3 gets 2. initData applies the inverse, moving to page id
 * + 1 from the "id" extra. No presenter is used.
 */
package com.jalvivio.nhx.ui.orders;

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
import com.jalvivio.nhx.widgets.HorizontalRecyclerView;

public class OrderCategoryActivity extends BaseMvpActivity {

    @BindView(R.id.vp_content)              public ViewPager contentPager;
    @BindView(R.id.list_menus)              public HorizontalRecyclerView menusList;
    @BindArray(R.array.order_top_menus)     public String[] menusArray;

    private int id;
    private ArrayMap<Integer, Fragment> arrayMap;

    @Override
    public void initViews() {
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // rebuilt when the user swipes back.
        contentPager.setOffscreenPageLimit(4);
        menusList.initMenus(menusArray);
        menusList.setupWithViewPager(contentPager);
        // Sized to the menu count; createFragment returns null while this map is missing.
        this.arrayMap = new ArrayMap<>(menusArray.length);
        // getCount reports 0 until the titles are set, and notifyDataSetChanged then makes the
        // pager request its pages.
        pagerAdapter.setData(menusArray);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the extra is present but has no "id", the value is -1 and the pager stays on
            // page 0. When there are no extras at all, id keeps its default 0 and the pager moves
            // to page 1.
            id = bundle.getInt("id", -1);
        }
        if (id >= 0) {
            contentPager.setCurrentItem(id + 1);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_order_home;
    }

    /**
     * Supplies page titles from the menu array and page fragments from the cache in
     * createFragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{

        private OrderContentFragment contentFragment;
        private Bundle bundle;
        private String[] data;

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title and count both come from the same array, so positions match the menu strip
            // entries.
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

        public void setData(String[] data){
            this.data = data;
        }

        /**
         * Example: position 2 is asked for once, and a fragment with argument id 1 is built and
         * stored. Later calls for position 2 return that same instance. The contentFragment and
         * bundle fields only hold the most recently built ones.
         */
        private Fragment createFragment(int position) {
            if (arrayMap != null) {
                Fragment fragment = arrayMap.get(position);
                if (fragment == null) {
                    bundle = new Bundle();
                    bundle.putInt("id", position - 1);
                    contentFragment = new OrderContentFragment();
                    contentFragment.setArguments(bundle);
                    arrayMap.put(position, contentFragment);
                }
                return arrayMap.get(position);
            }
            return null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since this screen only arranges pages and loads nothing itself.
        return null;
    }
}
