/*
 * Generated view binding for the category fragment: it looks up the recycler, the refresh layout,
 * the spinner and the no-data image by id and assigns them to the fragment's fields. unbind nulls
 * those fields again and may run only once.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.SuperSwipeRefreshLayout;

public class HipsterSelectShopFragment_ViewBinding implements Unbinder {
  private HipsterSelectShopFragment target;

  @UiThread
  public HipsterSelectShopFragment_ViewBinding(HipsterSelectShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change that drops one of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HipsterSelectShopFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    // Clearing mSwipeRefresh here is what the fragment's delayed refresh and load-more tasks check
    // for, so they skip their work after the view is gone.
    target.mSwipeRefresh = null;
    target.mLoading = null;
    target.mIvNoData = null;
  }
}
