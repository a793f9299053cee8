/*
 * Binds ShopCartFragment's fields to the views under the given source view. Clicks on the back
 * button and the VIP banner go through DebouncingOnClickListener to onBackClick and onGoVipClick.
 * unbind nulls those five fields and detaches both listeners, and it throws on a second call.
 * Unlike the activity bindings it extends no base binding, so it handles all of its clearing
 * itself.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  private View view2131296982;

  private View view2131296613;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cart, "field 'recyclerView'", CommRecyclerView.class);
    // tv_back is both a field and a click target, so one lookup covers both. If the id is missing,
    // the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backImg' and method 'onBackClick'");
    target.backImg = Utils.castView(view, R.id.tv_back, "field 'backImg'", ImageView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'removeBtn'", CheckBox.class);
    // topLayout is stored as a plain View, so no cast is needed, only the click handler.
    view = Utils.findRequiredView(source, R.id.layout_cart_top, "field 'topLayout' and method 'onGoVipClick'");
    target.topLayout = view;
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoVipClick();
      }
    });
    target.cartVipNote = Utils.findRequiredViewAsType(source, R.id.tv_cart_vip_note, "field 'cartVipNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backImg = null;
    target.removeBtn = null;
    target.topLayout = null;
    target.cartVipNote = null;

    // Detaching each listener drops the anonymous object that holds the fragment, so the views no
    // longer point back to it.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
