/*
 * Binds four views of UnusedCouponsFragment from the root view passed in and clears them on
 * unbind. Unlike the activity bindings it implements Unbinder directly and has no constructor that
 * finds a root itself, so the caller supplies the fragment's view. unbind nulls target first, so
 * calling it twice throws.
 */
package com.jalvivio.nhx.ui.coupon.view;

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

public class UnusedCouponsFragment_ViewBinding implements Unbinder {
    private UnusedCouponsFragment target;

    @UiThread
    public UnusedCouponsFragment_ViewBinding(UnusedCouponsFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if its view is missing or has another type.
        target.recycleLike = Utils.findRequiredViewAsType(source, R.id.recycle_like, "field 'recycleLike'", CommRecyclerView.class);
        target.mNewRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mNewRecyclerView'", RecyclerView.class);
        target.mRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recyclerView_frame, "field 'mRecyclerViewFrame'", PtrClassicFrameLayout.class);
        target.mIvEmptyOrder = Utils.findRequiredViewAsType(source, R.id.iv_empty_order, "field 'mIvEmptyOrder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnusedCouponsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleLike = null;
        target.mNewRecyclerView = null;
        target.mRecyclerViewFrame = null;
        target.mIvEmptyOrder = null;
    }
}
