/*
 * Connects TimeLineActivity's top bar divider, pager and menu list to its fields, and wires
 * img_right to onPostClick. It also loads the timeline string array into menusArray. unbind nulls
 * the view fields, detaches the listener and then runs the base unbind.
 */
package com.jalvivio.nhx.ui.home;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class TimeLineActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TimeLineActivity target;

    private View imgRightView;

    @UiThread
    public TimeLineActivity_ViewBinding(TimeLineActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeLineActivity_ViewBinding(final TimeLineActivity target, View source) {
        super(target, source);

        this.target = target;

        // A plain findRequiredView is used because topBarDiv is typed as View, so no cast check is
        // needed.
        target.topBarDiv = Utils.findRequiredView(source, R.id.topbar_div, "field 'topBarDiv'");
        target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
        target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalListView.class);
        View view = Utils.findRequiredView(source, R.id.img_right, "method 'onPostClick'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostClick();
            }
        });

        // The array comes from the source view's context resources. It holds no view, so unbind
        // leaves it in place.
        Context context = source.getContext();
        target.menusArray = context.getResources().getStringArray(R.array.timeline);
    }

    @Override
    public void unbind() {
        TimeLineActivity target = this.target;
        // A second unbind call throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarDiv = null;
        target.contentPager = null;
        target.menusList = null;

        // The listener captures target, so it is removed before the reference is dropped.
        imgRightView.setOnClickListener(null);
        imgRightView = null;

        super.unbind();
    }
}
