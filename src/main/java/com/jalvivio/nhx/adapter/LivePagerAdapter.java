package com.jalvivio.nhx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The live room's pages; same adapter as FragmentPagerAdapter.
 */
public class LivePagerAdapter extends FragmentPagerAdapter {

    public LivePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
