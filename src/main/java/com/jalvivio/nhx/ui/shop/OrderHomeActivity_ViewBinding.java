/*
 * Looks up each view of the order confirmation screen in a source view, stores it into the
 * activity's fields, and wires four clicks to the activity's handler methods. The base class
 * binding is set up first through super and released last in unbind(). Both constructors must run
 * on the UI thread after the activity's layout is in place, since every lookup is required.
 * unbind() reverses every field assignment and removes the four listeners, and may be called only
 * once.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.VerticalGoodsLayout;

/**
 * Binds the order confirmation screen's views and click handlers onto the activity, and clears
 * them again in unbind().
 */
public class OrderHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind(), which sets it to null.
   */
  private OrderHomeActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View invoiceLayoutView;
  private View createOrderView;
  private View selectAddressView;
  private View couponsView;

  @UiThread
  public OrderHomeActivity_ViewBinding(OrderHomeActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHomeActivity_ViewBinding(final OrderHomeActivity target, View source) {
    // The base activity's own views are bound before this screen's views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.llayout_multi_goods, "field 'goodsLayout'", VerticalGoodsLayout.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendTv'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.llayout_address, "field 'addressLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.feePb = Utils.findRequiredViewAsType(source, R.id.pb_fee, "field 'feePb'", ProgressBar.class);
    target.expressPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'expressPriceTv'", PriceTextView.class);
    target.tv_distribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tv_distribution'", TextView.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", PriceTextView.class);
    target.couponsTv = Utils.findRequiredViewAsType(source, R.id.layout_coupons_tv, "field 'couponsTv'", TextView.class);
    target.invoiceCb = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'invoiceCb'", CheckBox.class);
    // This view is both a field and a click target, so it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.flayout_invoice, "field 'invoiceLayout' and method 'selectInvoiceClick'");
    target.invoiceLayout = Utils.castView(view, R.id.flayout_invoice, "field 'invoiceLayout'", FrameLayout.class);
    invoiceLayoutView = view;
    // The debouncing listener ignores a click that arrives before an earlier click has finished
    // dispatching, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than the field, so the call does
        // not depend on this.target, which unbind() sets to null.
        target.selectInvoiceClick();
      }
    });
    target.invoiceTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'invoiceTv'", TextView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'inputComment'", ClearEditText.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPriceTv'", PriceTextView.class);
    target.actualTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'actualTotalPriceTv'", PriceTextView.class);
    // The views below are bound only for clicks, so they get no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_create_order, "method 'createOrderClick'");
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the create order button goes straight to the activity's handler; any checks
        // before the order is placed happen there.
        target.createOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_select_address, "method 'selectAddressClick'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flayout_coupons, "method 'couponsClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponsClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderHomeActivity target = this.target;
    // A second unbind() throws. The target is nulled first so that a repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, so the activity keeps no reference to a view
    // after unbinding.
    target.goodsLayout = null;
    target.sendTv = null;
    target.addressLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.feePb = null;
    target.expressPriceTv = null;
    target.tv_distribution = null;
    target.tv_tax = null;
    target.couponsTv = null;
    target.invoiceCb = null;
    target.invoiceLayout = null;
    target.invoiceTv = null;
    target.inputComment = null;
    target.totalPriceTv = null;
    target.actualTotalPriceTv = null;

    // The anonymous listeners capture the activity, so they are removed as well as dropped;
    // otherwise a view could still reach the activity after unbind.
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;

    // The base binding is released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
