/*
 * Connects TimeLineFragment's recycler view to its field from the given root view, and nulls it on
 * unbind. Unlike the activity bindings, it has no base class and sets no click listeners. A second
 * unbind call throws.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class TimeLineFragment_ViewBinding implements Unbinder {
    private TimeLineFragment target;

    @UiThread
    public TimeLineFragment_ViewBinding(TimeLineFragment target, View source) {
        this.target = target;

        // Throws if new_recycler_view is missing under source or is not a CommRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mRecyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
