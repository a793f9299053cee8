/*
 * Binds the order screen's views into fields of an OrderBannerActivity and wires five clickable
 * views to its handler methods, then undoes both in unbind. The constructor looks up each view by
 * id under a root view, casting it to the field's type. It keeps its own reference to each click
 * target, because three of them have no field on the activity and unbind still has to detach their
 * listeners. The base class binds first and is released last. unbind may run once per binding; a
 * second call throws.
 */
package com.jalvivio.nhx.ui.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.VerticalGoodsBannerLayout;

public class OrderBannerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; set to null there to mark the binding as
   * released.
   */
  private OrderBannerActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View invoiceLayoutView;
  private View vipLayoutClickView;
  private View createOrderView;
  private View selectAddressView;
  private View couponsView;

  @UiThread
  public OrderBannerActivity_ViewBinding(OrderBannerActivity target) {
    // The window's decor view is used as the root, so any id in the activity's whole view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBannerActivity_ViewBinding(final OrderBannerActivity target, View source) {
    // The base class binds first, so its bindings are in place before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type; the quoted text names the field in that error.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.llayout_address, "field 'addressLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.multiGoodsLayout = Utils.findRequiredViewAsType(source, R.id.llayout_multi_goods, "field 'multiGoodsLayout'", VerticalGoodsBannerLayout.class);
    target.invoiceTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'invoiceTv'", TextView.class);
    target.invoiceCb = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'invoiceCb'", CheckBox.class);
    // This view is both a field and a click target, so it is found once untyped, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.flayout_invoice, "field 'invoiceLayout' and method 'selectInvoiceClick'");
    target.invoiceLayout = Utils.castView(view, R.id.flayout_invoice, "field 'invoiceLayout'", FrameLayout.class);
    invoiceLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so a fast
    // double tap runs selectInvoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInvoiceClick();
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPriceTv'", PriceTextView.class);
    target.actualTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'actualTotalPriceTv'", PriceTextView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'inputComment'", ClearEditText.class);
    target.expressPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'expressPriceTv'", PriceTextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.img_right_address, "field 'rightImg'", ImageView.class);
    target.feePb = Utils.findRequiredViewAsType(source, R.id.pb_fee, "field 'feePb'", ProgressBar.class);
    target.tv_distribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tv_distribution'", TextView.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", PriceTextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendTv'", TextView.class);
    target.couponsTv = Utils.findRequiredViewAsType(source, R.id.layout_coupons_tv, "field 'couponsTv'", TextView.class);
    target.expressNoteTv = Utils.findRequiredViewAsType(source, R.id.tv_express_note, "field 'expressNoteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_vip, "field 'vipLayout' and method 'vipClick'");
    // vipLayout is declared as a plain View, so it is assigned without a cast.
    target.vipLayout = view;
    vipLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipClick();
      }
    });
    // Only the handler is bound here; the activity has no field for this view, so this binding
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'createOrderClick'");
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_root, "method 'selectAddressClick'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupons, "method 'couponsClick'");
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
    OrderBannerActivity target = this.target;
    // A repeated unbind fails loudly rather than nulling an already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a later unbind sees null and hits the check above.
    this.target = null;

    target.addressLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.multiGoodsLayout = null;
    target.invoiceTv = null;
    target.invoiceCb = null;
    target.invoiceLayout = null;
    target.totalPriceTv = null;
    target.actualTotalPriceTv = null;
    target.inputComment = null;
    target.expressPriceTv = null;
    target.rightImg = null;
    target.feePb = null;
    target.tv_distribution = null;
    target.tv_tax = null;
    target.sendTv = null;
    target.couponsTv = null;
    target.expressNoteTv = null;
    target.vipLayout = null;

    // Each anonymous listener captured target, so clearing them stops clicks from reaching the
    // activity after unbind.
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    vipLayoutClickView.setOnClickListener(null);
    vipLayoutClickView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;

    // The base class is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
