/*
 * Connects PayCompleteActivity's two buttons to its click handlers and undoes that link on unbind.
 * The constructor looks up tv_return and tv_check in the given root view. Each view gets a
 * DebouncingOnClickListener, which drops repeat taps in quick succession, and forwards the click
 * to onBackClick or onCheckOrder. unbind may run once only: it removes the listeners and clears
 * every reference, then lets the base class release its own.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class PayCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayCompleteActivity target;

  /**
   * Keeps the tv_return view so unbind can remove its listener.
   */
  private View view2131297136;

  /**
   * Keeps the tv_check view so unbind can remove its listener.
   */
  private View view2131297002;

  @UiThread
  public PayCompleteActivity_ViewBinding(PayCompleteActivity target) {
    // With only an activity given, the window's decor view is used as the root to search for the
    // buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCompleteActivity_ViewBinding(final PayCompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the method in the given
    // description.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onBackClick'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onCheckOrder'");
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckOrder();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;

    super.unbind();
  }
}
