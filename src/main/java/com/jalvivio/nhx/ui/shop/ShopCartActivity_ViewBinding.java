/*
 * Binds the cart container FrameLayout of a ShopCartActivity after the base binding has run, and
 * clears it again on unbind. With no source given, lookups search the window's decor view.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class ShopCartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopCartActivity target;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.flayout_cart, "field 'cartLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartLayout = null;

    super.unbind();
  }
}
