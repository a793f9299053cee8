package com.jalvivio.nhx.ui.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

/**
 * Binds only the article list; the header view is inflated by hand in initViews.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    @UiThread
    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        // Throws if recycler_focus is absent from the layout or is not a CommRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_focus, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
