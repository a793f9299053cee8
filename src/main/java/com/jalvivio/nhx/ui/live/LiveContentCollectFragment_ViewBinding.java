/*
 * Looks up the recycler_live view when constructed and stores it in LiveContentCollectFragment's
 * recyclerView, then sets that field back to null on unbind. Once unbind has run, the target is
 * null and a repeated call throws.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

/**
 * Binds only the live-room list.
 */
public class LiveContentCollectFragment_ViewBinding implements Unbinder {
    private LiveContentCollectFragment target;

    @UiThread
    public LiveContentCollectFragment_ViewBinding(LiveContentCollectFragment target, View source) {
        this.target = target;

        // Throws if recycler_live is absent from the layout or is not a CommRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveContentCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
