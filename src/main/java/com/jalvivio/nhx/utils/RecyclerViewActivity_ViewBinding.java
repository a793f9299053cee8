/*
 * Binds the recycler view and its pull-to-refresh frame layout from a view tree into a
 * RecyclerViewActivity through ButterKnife lookups, on top of the base activity binding. The
 * constructor fills both fields after the base binding has run, and unbind clears them and may be
 * called only once.
 */
package com.jalvivio.nhx.utils;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

import houyu.ptr.PtrClassicFrameLayout;

public class RecyclerViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecyclerViewActivity target;

  @UiThread
  public RecyclerViewActivity_ViewBinding(RecyclerViewActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclerViewActivity_ViewBinding(RecyclerViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.test_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.test_recycler_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerViewActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ptrClassicFrameLayout = null;

    super.unbind();
  }
}
