/*
 * Connects the rules activity's single button to its vipOk field and its onVipClick handler, and
 * undoes both on unbind. unbind may run only once and throws on a second call.
 */
package com.jalvivio.nhx.ui.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

/**
 * 提示购买vip界面
 *
 */

public class VipRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipRuleActivity target;

  private View vipOkView;

  @UiThread
  public VipRuleActivity_ViewBinding(VipRuleActivity target) {
    // The decor view as root lets the lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRuleActivity_ViewBinding(final VipRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if tv_vip_ok is missing or is not a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_vip_ok, "field 'vipOk' and method 'onVipClick'");
    target.vipOk = Utils.castView(view, R.id.tv_vip_ok, "field 'vipOk'", TextView.class);
    vipOkView = view;
    // Debounced, so clicks in quick succession produce a single onVipClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipOk = null;

    // Clearing the listener drops its reference to the activity before the view reference is
    // released.
    vipOkView.setOnClickListener(null);
    vipOkView = null;

    super.unbind();
  }
}
