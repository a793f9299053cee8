/*
 * Connects the category list view to a CategoryContentFragment. The constructor finds
 * recycler_category in the inflated layout and stores it in the fragment's recyclerView field.
 * unbind later clears that field and drops the target, and it may run only once.
 */
package com.jalvivio.nhx.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

/**
 * Binds only the category list.
 */
public class CategoryContentFragment_ViewBinding implements Unbinder {
    private CategoryContentFragment target;

    @UiThread
    public CategoryContentFragment_ViewBinding(CategoryContentFragment target, View source) {
        this.target = target;

        // Throws if recycler_category is absent from the layout or is not a CommRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryContentFragment target = this.target;
        // A second unbind throws here, which is why BaseFragment sets its Unbinder to null after
        // calling it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's reference to the view once bindings are cleared.
        target.recyclerView = null;
    }
}
