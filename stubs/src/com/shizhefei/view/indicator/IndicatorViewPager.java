// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): only the fragment adapter type that
// base/IndicatorFragmentPagerAdapter extends. Its pages are served through a support FragmentPagerAdapter.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    /** Tabs (getViewForTab) and pages (getFragmentForPage) from one adapter. */
    public static abstract class IndicatorFragmentPagerAdapter {

        private final FragmentPagerAdapter mPagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            mPagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            mPagerAdapter.notifyDataSetChanged();
        }
    }
}
