/*
 * Wires the evaluate screen's views and clicks from its layout. The constructor looks up each
 * required view by id, assigns it to the activity's fields, and attaches debounced click listeners
 * that call goToEvaluate and onCameraClick. unbind reverses every assignment and listener, and it
 * may run only once.
 */
package com.jalvivio.nhx.ui.orders;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class OrderEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderEvaluateActivity target;

  private View btnCompleteView;
  private View imgCameraView;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'goToEvaluate'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit the
    // review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEvaluate();
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.layoutEvaluate = Utils.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layoutEvaluate'", LinearLayout.class);
    target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'photoRecycler'", RecyclerView.class);
    // The camera view is kept only for its click listener; it is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.img_camera, "method 'onCameraClick'");
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;
    target.ratingBar = null;
    target.checkbox = null;
    target.layoutEvaluate = null;
    target.photoRecycler = null;

    // Listeners are cleared so the views no longer hold callbacks into the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;

    super.unbind();
  }
}
