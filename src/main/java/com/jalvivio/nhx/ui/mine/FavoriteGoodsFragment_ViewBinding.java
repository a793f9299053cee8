/*
 * Assigns FavoriteGoodsFragment's four bound views from a given root view and clears them on
 * unbind. It implements Unbinder directly, so there is no base binding to call and no click
 * listener to detach.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import houyu.ptr.PtrClassicFrameLayout;

public class FavoriteGoodsFragment_ViewBinding implements Unbinder {
  private FavoriteGoodsFragment target;

  @UiThread
  public FavoriteGoodsFragment_ViewBinding(FavoriteGoodsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails here instead of
    // leaving a null field.
    target.recycleLike = Utils.findRequiredViewAsType(source, R.id.recycle_like, "field 'recycleLike'", CommRecyclerView.class);
    target.mNewRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mNewRecyclerView'", RecyclerView.class);
    target.mRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recyclerView_frame, "field 'mRecyclerViewFrame'", PtrClassicFrameLayout.class);
    target.mIvEmptyOrder = Utils.findRequiredViewAsType(source, R.id.iv_empty_order, "field 'mIvEmptyOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteGoodsFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's delayed runnables detect through their null checks
    // on mRecyclerViewFrame.
    target.recycleLike = null;
    target.mNewRecyclerView = null;
    target.mRecyclerViewFrame = null;
    target.mIvEmptyOrder = null;
  }
}
