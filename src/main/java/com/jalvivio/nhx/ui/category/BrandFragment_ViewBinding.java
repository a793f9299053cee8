/*
 * Connects BrandFragment's gridView field to the gd_category view of the inflated layout for
 * ButterKnife, and clears that field again on unbind.
 */
package com.jalvivio.nhx.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Throws if the layout has no gd_category view or if that view is not a CommRecyclerView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gd_category, "field 'gridView'", CommRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
