/*
 * Static coin-description page with no presenter; its lazy load only runs initData when the base
 * fragment decides the page should load.
 */
package com.jalvivio.nhx.ui.vip;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BasePresenter;

public class CoinsDesFragment extends BaseLazyFragment {
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_coinsdes;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
