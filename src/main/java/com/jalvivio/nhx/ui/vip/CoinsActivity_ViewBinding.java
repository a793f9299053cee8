/*
 * Connects CoinsActivity to its layout. The constructor looks up the balance text, pager and menu
 * list by id, wires the exchange label's clicks to onclick and loads the my_coins titles, and
 * unbind reverses those steps.
 */
package com.jalvivio.nhx.ui.vip;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class CoinsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CoinsActivity target;

    private View view2131297005;

    @UiThread
    public CoinsActivity_ViewBinding(CoinsActivity target) {
        // When no root is given, the search starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinsActivity_ViewBinding(final CoinsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.coinsTv = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'coinsTv'", TextView.class);
        target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
        target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalListView.class);
        view = Utils.findRequiredView(source, R.id.tv_coins_exchange, "method 'onclick'");
        view2131297005 = view;
        // A debouncing listener drops rapid repeat taps before calling onclick, so a burst of taps
        // opens the exchange screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });

        Resources res = source.getContext().getResources();
        target.menusArray = res.getStringArray(R.array.my_coins);
    }

    @Override
    public void unbind() {
        CoinsActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of touching fields
        // that are already null. The click listener is removed before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coinsTv = null;
        target.contentPager = null;
        target.menusList = null;

        view2131297005.setOnClickListener(null);
        view2131297005 = null;

        super.unbind();
    }
}
