package com.jalvivio.nhx.ui.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

/**
 * Binds only the order list; row actions go through the adapter's listeners.
 */
public class OrderContentFragment_ViewBinding implements Unbinder {
    private OrderContentFragment target;

    @UiThread
    public OrderContentFragment_ViewBinding(OrderContentFragment target, View source) {
        this.target = target;

        // Throws if recycler_order is absent from the layout or is not a CommRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderContentFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
