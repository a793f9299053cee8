/*
 * Connects a PayMainActivity to the views of its pay screen and later releases them. The
 * constructor finds each required view under the source view, stores the ones the activity keeps
 * as fields, and gives each clickable view a DebouncingOnClickListener that calls a single
 * activity method. It also keeps every clickable view in a view-prefixed field, so unbind can
 * detach the listeners that capture the activity. Call unbind at most once, after the constructor
 * has run; the base binding is released last.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.PriceTextView;

public class PayMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayMainActivity target;

  private View view2131297114;

  private View view2131296353;

  private View view2131297113;

  private View view2131296349;

  private View view2131296982;

  @UiThread
  public PayMainActivity_ViewBinding(PayMainActivity target) {
    // With no source given, lookups search the window's decor view, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMainActivity_ViewBinding(final PayMainActivity target, View source) {
    // The base binding runs first and binds its own views before this class binds the pay-specific
    // ones.
    super(target, source);

    this.target = target;

    View view;
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'totalPriceTv'", PriceTextView.class);
    target.mRgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPay'", RadioGroup.class);
    // One lookup serves both the mPayMore field and the onPayMoreClick handler. If the id is
    // missing, the error message uses this description, which names both.
    view = Utils.findRequiredView(source, R.id.tv_pay_more, "field 'mPayMore' and method 'onPayMoreClick'");
    target.mPayMore = Utils.castView(view, R.id.tv_pay_more, "field 'mPayMore'", TextView.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_weixin, "field 'mWxRb' and method 'onWeixinClick'");
    target.mWxRb = Utils.castView(view, R.id.cb_weixin, "field 'mWxRb'", RadioButton.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinClick();
      }
    });
    // The views for tv_pay, cb_pay and tv_back only get click handlers, and none of them is stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onPayClick'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay, "method 'onAlipayClick'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayMainActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPriceTv = null;
    target.mRgPay = null;
    target.mPayMore = null;
    target.mWxRb = null;

    // Clearing each listener drops the anonymous object that holds the activity, before the view
    // reference itself is released.
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;

    // Base fields are cleared after this class's own fields and listeners.
    super.unbind();
  }
}
