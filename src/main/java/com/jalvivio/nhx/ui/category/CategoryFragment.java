/*
 * Hosts the category screen: a horizontal menu whose titles come from the category_top_menus
 * array, linked to a ViewPager whose pages come from an inner FragmentPagerAdapter. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. While it is registered, a
 * ViewMoreCategoryEvent turns the pager to its first page. Each page fragment that gets built is
 * also stored in arrayMap under its position.
 */
package com.jalvivio.nhx.ui.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.listener.ViewMoreCategoryEvent;
import com.jalvivio.nhx.ui.goods.SearchActivity;
import com.jalvivio.nhx.widgets.HorizontalListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.list_menus)
    public HorizontalListView menusList;

    @BindView(R.id.vp_content)
    public ViewPager contentPager;

    @BindArray(R.array.category_top_menus)
    public String[] menusArray;

    /**
     * Page fragments keyed by pager position. createFragment fills it, and initViews creates it
     * with the menu count as its starting capacity.
     */
    private ArrayMap<Integer, Fragment> arrayMap;

    @Override
    protected int createLayout() {
        return R.layout.fragment_category_layout;
    }

    @Override
    public void initViews() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager());
        contentPager.setAdapter(adapter);
        menusList.initMenus(menusArray);
        menusList.setupWithViewPager(contentPager);
        // createFragment writes into arrayMap, so the map has to exist before the pager first asks
        // for a page.
        arrayMap = new ArrayMap<>(menusArray.length);
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        startActivity(SearchActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the pager can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewMoreCategory(ViewMoreCategoryEvent event) {
        // Moves to page 0, the category list, without a scroll animation. Only a non-null event is
        // checked; nothing in it is read.
        if (event != null)
            contentPager.setCurrentItem(0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        private CategoryContentFragment contentFragment;
        private BrandFragment brandFragment;

        private CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menusArray[position];
        }

        @Override
        public int getCount() {
            // Gives 0 while menusArray is unset, so the pager then shows no pages.
            return menusArray == null ? 0 : menusArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * Position 0 gets a new CategoryContentFragment and position 1 a new BrandFragment, each
         * stored in arrayMap before it is returned. Any other position adds nothing and returns
         * whatever arrayMap already holds for it.
         */
        private Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    contentFragment = new CategoryContentFragment();
                    arrayMap.put(position, contentFragment);
                    break;
                case 1:
                    brandFragment = new BrandFragment();
                    arrayMap.put(position, brandFragment);
                    break;
            }
            return arrayMap.get(position);
        }
    }
}
