/*
 * Binds the fragment's CommRecyclerView from the given root view and clears it again on unbind,
 * with no base binding class involved.
 */
package com.jalvivio.nhx.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class CoinsListFragment_ViewBinding implements Unbinder {
    private CoinsListFragment target;

    @UiThread
    public CoinsListFragment_ViewBinding(CoinsListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mRecyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinsListFragment target = this.target;
        // A second unbind throws here because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field lets the fragment drop its reference to the destroyed view.
        target.mRecyclerView = null;
    }
}
