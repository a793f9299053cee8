/*
 * Shows the user's favorites as swipeable tabs: a ViewPager fed by a FragmentPagerAdapter over the
 * bound menusArray titles, with a HorizontalListView tab strip linked to the pager. Page fragments
 * are built on first request and cached in arrayMap by position. Position 0 gets a
 * FavoriteGoodsFragment, and positions 1 and 2 get a MyFavoriteFragment that carries its position
 * as the "id" argument. initViews sets up the pager and cache before initData reads an optional
 * "id" extra to pick the starting page. Building any page first requires a stored login token;
 * without one, LoginActivity is started.
 */
package com.jalvivio.nhx.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindArray;
import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class MyFavoriteActivity extends BaseMvpActivity {


    private static final String TAG = "MyFavoriteActivity";
    @BindView(R.id.vp_content)
    public ViewPager contentPager;

    @BindView(R.id.list_menus)
    public HorizontalListView menusList;

    @BindArray(R.array.my_favorite)
    public String[] menusArray;
    /**
     * Page fragments already built, keyed by pager position. It is created in initViews with room
     * for one entry per menu title. createFragment returns null while it is still unset.
     */
    private ArrayMap<Integer, Fragment> arrayMap;
   private FavoriteGoodsFragment favoriteGoodsFragment;
   /**
    * Starting page from the launching intent. It stays 0 when the intent has no extras, and
    * becomes -1 when the extras lack the "id" key.
    */
   private int id;
    @Override
    public void initViews() {

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one attached, so visited pages are
        // not destroyed when the user swipes a few tabs away.
        contentPager.setOffscreenPageLimit(4);
        menusList.initMenus(menusArray);
        menusList.setupWithViewPager(contentPager);
        arrayMap = new ArrayMap<>(menusArray.length);

        // The adapter's count comes from the titles, so the pager has one page per entry of
        // menusArray.
        adapter.setData(menusArray);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            id = extras.getInt("id", -1);
        }
        // A negative id, such as the -1 default, leaves the pager on its first page. For example,
        // an extra of 2 opens the third tab.
        if(id>=0){
            contentPager.setCurrentItem( id);
        }
    }

    private boolean checkLogin() {

        // An empty token is treated as logged out.
        if (UserHelper.getToken(this).isEmpty()) {
            //用户未登录...
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] data;


        private MyFavoriteFragment contentFragment;
        private Bundle bundle;

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read straight from data, so position must be within the array given to
            // setData.
            return data[position];
        }

        @Override
        public int getCount() {
            // Reports zero pages until setData has supplied the titles.
            return data == null ? 0 : data.length;
        }


        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * initViews calls notifyDataSetChanged again after this, so the pager picks up the new
         * count.
         */
        public void setData(String[] data) {
            notifyDataSetChanged();
            this.data = data;
        }

        /**
         * Returns the cached fragment for a position and builds it on the first request. When the
         * user is not logged in, it starts LoginActivity and returns the cache entry, which is
         * still empty at that point.
         */
        private Fragment createFragment(int position) {

           if (arrayMap == null) {
                return null;
            }

            if (arrayMap.get(position) == null) {

                if (!checkLogin()) {
                    return arrayMap.get(position);
                }

                switch (position) {
                    case 0:
                        //收藏的商品
                        favoriteGoodsFragment = new FavoriteGoodsFragment();
                        arrayMap.put(position, favoriteGoodsFragment);
                        break;
                    case 1:
                        //收藏的视频
                        Log.e(TAG, "createFragment: " + data.length);
                        bundle = new Bundle();
                        contentFragment = new MyFavoriteFragment();
                        // The position becomes the "id" argument. MyFavoriteFragment maps 1 to
                        // "video" and 2 to "article" as the requested object_type.
                        bundle.putInt("id", position);
                        contentFragment.setArguments(bundle);
                        arrayMap.put(position, contentFragment);
                        break;
                    case 2:
                        //收藏的文章
                        Log.e(TAG, "createFragment: " + data.length);
                        bundle = new Bundle();
                        contentFragment = new MyFavoriteFragment();
                        bundle.putInt("id", position);
                        contentFragment.setArguments(bundle);
                        arrayMap.put(position, contentFragment);
                        break;

                }

            }

            return arrayMap.get(position);
        }
    }
}
