/*
 * Binds only the past-lives recycler of LiveRoomFragment from its layout; the fragment looks up
 * the header views itself. unbind sets that field to null and throws if it is called a second
 * time.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class LiveRoomFragment_ViewBinding implements Unbinder {
    private LiveRoomFragment target;

    @UiThread
    public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
        this.target = target;

        target.mRecyclerViewBack = Utils.findRequiredViewAsType(source, R.id.recycler_live, "field 'mRecyclerViewBack'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewBack = null;

    }
}
