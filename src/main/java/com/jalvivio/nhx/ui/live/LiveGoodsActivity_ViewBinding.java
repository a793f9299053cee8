/*
 * Wires LiveGoodsActivity to its layout. The constructors find the list, the search box, the back
 * icon, the category and brand toggles, both count labels and the bottom bar, and store them in
 * the activity's fields. They attach debounced click handlers for search, category, brand, the
 * bottom bar and OK, each forwarding to the matching activity method. unbind reverses this: it
 * drops the target, nulls every bound field, removes each listener and finally releases the base
 * binding.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class LiveGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveGoodsActivity target;

  /**
   * Each of these five fields holds a clicked view only so unbind can remove its listener; views
   * that are bound but never clicked, such as tvBack, are not kept here.
   */
  private View view7f0909c6;

  private View view7f0900c4;

  private View view7f0900c2;

  private View view7f090118;

  private View view7f0904fc;

  @UiThread
  public LiveGoodsActivity_ViewBinding(LiveGoodsActivity target) {
    // The decor view is the lookup root, so the search covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveGoodsActivity_ViewBinding(final LiveGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerView'", CommRecyclerView.class);
    // One lookup serves both the field and the click handler, so searchTv and the clicked view are
    // the same object.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'onSearchClick'");
    target.searchTv = Utils.castView(view, R.id.tv_search, "field 'searchTv'", TextView.class);
    view7f0909c6 = view;
    // The debouncing listener ignores taps that arrive before the main thread gets back to it
    // after the first, so a quick double tap runs onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_category, "field 'cbCategory' and method 'onClickCategory'");
    target.cbCategory = Utils.castView(view, R.id.cb_category, "field 'cbCategory'", CheckedTextView.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_brand, "field 'cbBrand' and method 'onClickBrand'");
    target.cbBrand = Utils.castView(view, R.id.cb_brand, "field 'cbBrand'", CheckedTextView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrand();
      }
    });
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'selectNum'", TextView.class);
    target.selectNum2 = Utils.findRequiredViewAsType(source, R.id.tv_select_num2, "field 'selectNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'bottomLl' and method 'onClickBottom'");
    target.bottomLl = Utils.castView(view, R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottom();
      }
    });
    // tv_ok is only clicked and never stored in a field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickOk'");
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    LiveGoodsActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchTv = null;
    target.tvBack = null;
    target.cbCategory = null;
    target.cbBrand = null;
    target.selectNum = null;
    target.selectNum2 = null;
    target.bottomLl = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view7f0909c6.setOnClickListener(null);
    view7f0909c6 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;

    super.unbind();
  }
}
