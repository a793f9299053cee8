/*
 * Binds SelectShopFragment's three views from the inflated fragment root and clears them in
 * unbind. The fragment's bound fields are null before the constructor runs and after unbind.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import houyu.ptr.PtrClassicFrameLayout;

public class SelectShopFragment_ViewBinding implements Unbinder {
  private SelectShopFragment target;

  @UiThread
  public SelectShopFragment_ViewBinding(SelectShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recyclerView'", CommRecyclerView.class);
    target.mNewRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mNewRecyclerView'", RecyclerView.class);
    target.mRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recyclerView_frame, "field 'mRecyclerViewFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopFragment target = this.target;
    // A second unbind throws. Clearing target before the fields is what lets this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mNewRecyclerView = null;
    target.mRecyclerViewFrame = null;
  }
}
