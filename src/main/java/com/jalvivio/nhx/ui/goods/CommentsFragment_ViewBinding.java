package com.jalvivio.nhx.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

/**
 * Binds only the comment list; the fragment has no click bindings.
 */
public class CommentsFragment_ViewBinding implements Unbinder {
    private CommentsFragment target;

    @UiThread
    public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
        this.target = target;

        // Throws if recycler_comment is absent from the layout or is not a CommRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
