/*
 * Binds HomeFragment's pager and menu strip from the inflated view and wires the search area to
 * onSearchClick through a debounced click listener. unbind reverses each of these steps and may be
 * called only once.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.HorizontaHomelListView;
import com.jalvivio.nhx.widgets.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View homeSearchFl;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", NoScrollViewPager.class);
        target.listMenus = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'listMenus'", HorizontaHomelListView.class);
        // The view is kept in homeSearchFl so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.home_search_fl, "method 'onSearchClick'");
        homeSearchFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentPager = null;
        target.listMenus = null;

        homeSearchFl.setOnClickListener(null);
        homeSearchFl = null;

    }
}
