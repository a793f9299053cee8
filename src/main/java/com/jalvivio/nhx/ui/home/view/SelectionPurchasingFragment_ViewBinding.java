/*
 * Binds the fragment's main list view by id into mRecyclerViewMain, failing if the view is missing
 * or is not a CommRecyclerView; unbind later sets the field back to null.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class SelectionPurchasingFragment_ViewBinding implements Unbinder {
  private SelectionPurchasingFragment target;

  @UiThread
  public SelectionPurchasingFragment_ViewBinding(SelectionPurchasingFragment target, View source) {
    this.target = target;

    target.mRecyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerView_main, "field 'mRecyclerViewMain'", CommRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionPurchasingFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMain = null;
  }
}
