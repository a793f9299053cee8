/*
 * Binds the views of ShortUsedtShopFragment by id into its fields and wires the search container's
 * click to onSearchClicked. The constructor needs the inflated layout as source, and each lookup
 * fails if its view is missing or has another type. unbind clears every field and removes the
 * click listener, and it may run only once.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.SuperSwipeRefreshLayout;

public class ShortUsedtShopFragment_ViewBinding implements Unbinder {
  private ShortUsedtShopFragment target;

  /**
   * Keeps the search container so unbind can remove its click listener after the fragment's field
   * has been cleared.
   */
  private View view2131296677;

  @UiThread
  public ShortUsedtShopFragment_ViewBinding(final ShortUsedtShopFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mIvVideoSearch = Utils.findRequiredViewAsType(source, R.id.iv_video_search, "field 'mIvVideoSearch'", ImageView.class);
    target.mRvChooseType = Utils.findRequiredViewAsType(source, R.id.rv_choose_type, "field 'mRvChooseType'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    // Looked up once and used both for the field and for the click listener; the debouncing
    // listener filters rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onSearchClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClicked();
      }
    });
    target.mRecyclerShop = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'mRecyclerShop'", CommRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortUsedtShopFragment target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mIvVideoSearch = null;
    target.mRvChooseType = null;
    target.mLoading = null;
    target.mIvNoData = null;
    target.mLlSearch = null;
    target.mRecyclerShop = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment alive.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
