/*
 * Connects ExpressDetailsActivity's five view fields and its copy click to views in a view tree,
 * and undoes this in unbind. The one-argument constructor uses the activity window's decor view as
 * that tree. copyView is kept only so unbind can detach its listener.
 */
package com.jalvivio.nhx.ui.orders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ExpressDetailsLayout;

public class ExpressDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressDetailsActivity target;

  private View copyView;

  @UiThread
  public ExpressDetailsActivity_ViewBinding(ExpressDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressDetailsActivity_ViewBinding(final ExpressDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type; the quoted text
    // names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.llayout_express, "field 'layout'", ExpressDetailsLayout.class);
    target.expressTv = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'expressTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'orderTv'", TextView.class);
    target.expressSnTv = Utils.findRequiredViewAsType(source, R.id.tv_express_sn, "field 'expressSnTv'", TextView.class);
    target.expressStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'expressStatusTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
    copyView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so onCopyClick is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressDetailsActivity target = this.target;
    // The nulled target at the next step marks the binding as cleared, so a second unbind call
    // throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layout = null;
    target.expressTv = null;
    target.orderTv = null;
    target.expressSnTv = null;
    target.expressStatusTv = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // refers to the activity.
    copyView.setOnClickListener(null);
    copyView = null;

    // The base class clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
