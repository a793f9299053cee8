package com.jalvivio.nhx.utils;

import android.support.v7.widget.RecyclerView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;

import houyu.ptr.PtrClassicFrameLayout;

/**
 * Test screen holding a pull-to-refresh list; its views are bound by RecyclerViewActivity_ViewBinding.
 * Started by no other screen.
 */
public class RecyclerViewActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    protected int createLayout() {
        return R.layout.base_activity_recycler_view;
    }
}
