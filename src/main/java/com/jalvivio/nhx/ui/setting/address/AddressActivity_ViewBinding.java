/*
 * Connects AddressActivity to its layout. The constructor finds the recycler view and stores it in
 * the activity's field, then routes clicks on tv_right to onViewClicked. unbind reverses both
 * steps.
 */
package com.jalvivio.nhx.ui.setting.address;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressActivity target;

  private View view2131297137;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Without an explicit root, the window's decor view is used as the source to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recyclerAddress'", CommRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131297137 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
    // burst of taps opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind fails fast because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAddress = null;

    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    super.unbind();
  }
}
