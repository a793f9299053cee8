/*
 * Binds CouponFragment's mRecyclerView by id from the given root view, throwing with the field
 * name if it is absent or not a CommRecyclerView. unbind clears the field and may run only once.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        this.target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mRecyclerView'", CommRecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

    }
}
