/*
 * Connects BannerActivity's fields to views found by id and routes taps on the buy button to
 * onBuyClick. unbind undoes all of this. The one-argument constructor searches the window's decor
 * view. The two-argument one binds after the base class has done its own binding. A second unbind
 * throws.
 */
package com.jalvivio.nhx.ui.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.PriceTextView;

public class BannerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BannerActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View buyView;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(final BannerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cart, "field 'recyclerView'", CommRecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'titleTv'", TextView.class);
    target.priceTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTotalTv'", PriceTextView.class);
    // One lookup serves both the buyBt field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'buyBt' and method 'onBuyClick'");
    target.buyBt = Utils.castView(view, R.id.tv_buy, "field 'buyBt'", Button.class);
    buyView = view;
    // ButterKnife's debouncing listener drops a repeat click arriving before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    BannerActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.priceTotalTv = null;
    target.buyBt = null;

    buyView.setOnClickListener(null);
    buyView = null;

    // The base class unbinds after this class has cleared its own fields.
    super.unbind();
  }
}
