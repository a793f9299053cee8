/*
 * Binds MyFavoriteFragment's two recycler views, refresh frame and empty-state image from the
 * fragment's root view, and clears them on unbind. Each lookup uses findRequiredViewAsType, so a
 * missing id or a view of the wrong type fails at bind time instead of leaving a null field.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import houyu.ptr.PtrClassicFrameLayout;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
    private MyFavoriteFragment target;

    @UiThread
    public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recyclerView'", CommRecyclerView.class);
        target.mNewRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mNewRecyclerView'", RecyclerView.class);
        target.mRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recyclerView_frame, "field 'mRecyclerViewFrame'", PtrClassicFrameLayout.class);
        target.mIvEmptyOrder = Utils.findRequiredViewAsType(source, R.id.iv_empty_order, "field 'mIvEmptyOrder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoriteFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding the destroyed
        // views.
        target.recyclerView = null;
        target.mNewRecyclerView = null;
        target.mRecyclerViewFrame = null;
        target.mIvEmptyOrder = null;
    }
}
