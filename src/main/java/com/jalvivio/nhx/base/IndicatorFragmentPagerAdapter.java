/*
 * Adapter that feeds the top tab indicator and its ViewPager from two parallel lists: tab titles
 * and the fragment shown under each title. setFragments replaces both lists and notifies the
 * pager. Each tab view is a TextView sized so that mMaxShowTabSize tabs fill the screen width.
 */
package com.jalvivio.nhx.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部Tab的ViewPager的Adapter
 */

public class IndicatorFragmentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<String> mTabs;
    private List<Fragment> mFragments;
    private Context mContext;
    private int mMaxShowTabSize = 4;

    public IndicatorFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
        mFragments = new ArrayList<>();
    }

    public void setFragments(List<String> tabs, List<Fragment> fragments) {
        // Lists of different sizes are ignored without notice and the previous lists are kept;
        // accepted lists are stored by reference, not copied.
        if (tabs.size() != fragments.size()) {
            return;
        }
        mTabs = tabs;
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public List<String> getTabs() {
        return mTabs;
    }

    public void setMaxShowTabSize(int maxShowTabSize) {
        mMaxShowTabSize = maxShowTabSize;
    }

    @Override
    public int getCount() {
        // The count comes from the fragments, so it stays 0 until setFragments runs, while mTabs
        // is still null.
        return mFragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(mTabs.get(position));
        // Uses integer division: a 1080 px screen with the default of 4 gives 270 px per tab, and
        // a maximum of 0 throws ArithmeticException.
        textView.setWidth(ViewUtil.getScreenWidth() / mMaxShowTabSize);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragments.get(position);
    }

    public String getTab(int position){
        return mTabs.get(position);
    }
}
