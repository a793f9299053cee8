/*
 * Binds CouponActivity's annotated members. The pager and the tab list are looked up by id in the
 * given root view, and the title array is read from resources. A lookup throws, naming the field,
 * if its view is missing or of another type. unbind may run only once; it clears the two view
 * fields, leaves menusArray set, then defers to the base binding.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class CouponActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        super(target, source);

        this.target = target;

        target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
        target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalListView.class);
        Context context = source.getContext();
        target.menusArray = context.getResources().getStringArray(R.array.my_coupon);
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentPager = null;
        target.menusList = null;

        super.unbind();
    }
}
