/*
 * Fills GetCouponsListActivity's mRecyclerView with the new_recycler_view found under the given
 * root, and clears it again in unbind. The one-argument constructor takes the window's decor view
 * as that root. unbind nulls target before clearing, so a second call throws instead of running
 * twice.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class GetCouponsListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GetCouponsListActivity target;

    @UiThread
    public GetCouponsListActivity_ViewBinding(GetCouponsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCouponsListActivity_ViewBinding(GetCouponsListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Fails at bind time when the layout has no such view or the view is not a
        // CommRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mRecyclerView'", CommRecyclerView.class);
    }

    @Override
    public void unbind() {
        GetCouponsListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        super.unbind();
    }

}
