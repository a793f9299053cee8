/*
 * Connects OrderDetailActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up each view by id under the source view and fails through the find
 * helpers if one is missing. It stores each view in the matching activity field. For clickable
 * views it also keeps its own reference and attaches a DebouncingOnClickListener that calls the
 * matching method. It then fills orderStatus from resources. unbind reverses this by clearing the
 * activity's view fields and detaching the listeners, and it may run only once per binding.
 */
package com.jalvivio.nhx.ui.orders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.VerticalGoodsLayout;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind; a second unbind detects this and throws.
   */
  private OrderDetailActivity target;

  /**
   * These references are kept only so unbind can remove their click listeners, including the copy
   * view, which has no field in the activity.
   */
  private View view2131297113;

  private View view2131296991;

  private View view2131297030;

  private View view2131297126;

  private View view2131297042;

  private View view2131297044;

  private View view2131296318;

  private View view2131297014;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, remembered, then given its
    // listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.llayout_address, "field 'addressLayout'", LinearLayout.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.llayout_goods, "field 'goodsLayout'", VerticalGoodsLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvCourierPrice = Utils.findRequiredViewAsType(source, R.id.tv_courier_price, "field 'tvCourierPrice'", PriceTextView.class);
    target.tvCourier = Utils.findRequiredViewAsType(source, R.id.tv_courier, "field 'tvCourier'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", PriceTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // findRequiredView followed by castView replaces findRequiredViewAsType wherever the same view
    // also needs a listener; the description names both field and method for the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'goToPay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297113 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
    // double tap calls goToPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelOrder'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because cancelOrder takes a View parameter; methods
        // without one are called with no arguments.
        target.cancelOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'deleteOrder'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'confirmOrders'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'goToEvaluate'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEvaluate();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.img_right_address, "field 'rightImg'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'comment'", TextView.class);
    target.taxPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'taxPriceTv'", PriceTextView.class);
    target.sendFromTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendFromTv'", TextView.class);
    target.expressTv = Utils.findRequiredViewAsType(source, R.id.tv_update_express, "field 'expressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'expressBtn' and method 'checkExpressClick'");
    target.expressBtn = Utils.castView(view, R.id.tv_express, "field 'expressBtn'", Button.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkExpressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'buyAgainBtn' and method 'buyAgainClick'");
    target.buyAgainBtn = Utils.castView(view, R.id.btn_buy, "field 'buyAgainBtn'", Button.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyAgainClick();
      }
    });
    target.couponsLl = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'couponsLl'", LinearLayout.class);
    target.couponsTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'couponsTv'", TextView.class);
    // This view is only found and given a listener, with no activity field to fill.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // orderStatus is filled before the constructor returns, so initOrderViews can index it when
    // the detail arrives.
    target.orderStatus = res.getStringArray(R.array.order_detail_status);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind again throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.addressLayout = null;
    target.goodsLayout = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvUpdateTime = null;
    target.tvCourierPrice = null;
    target.tvCourier = null;
    target.tvTotalPrice = null;
    target.tvTips = null;
    target.tvPay = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.tvReceive = null;
    target.tvEvaluate = null;
    target.tvStatus = null;
    target.rightImg = null;
    target.comment = null;
    target.taxPriceTv = null;
    target.sendFromTv = null;
    target.expressTv = null;
    target.expressBtn = null;
    target.buyAgainBtn = null;
    target.couponsLl = null;
    target.couponsTv = null;

    // Detaching the listeners stops the anonymous listeners, each holding target, from calling
    // into the activity after unbind.
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;

    // The base class's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
