/*
 * Connects ContactActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view, assigns it to the activity,
 * and installs debouncing click listeners that call callPhone and saveAttentionClick. unbind nulls
 * those fields, detaches both listeners and then lets the base binding clear its own part.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactActivity target;

  private View mobileView;
  private View attentionView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.workingTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'workingTimeTv'", TextView.class);
    target.weekendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_weekend_time, "field 'weekendTimeTv'", TextView.class);
    View view;
    // tv_mobile is both a field and a click target, so it is looked up once, cast for the field,
    // and kept in mobileView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv' and method 'callPhone'");
    target.mobileTv = Utils.castView(view, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'saveAttentionClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAttentionClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // unbind may run only once; target is cleared the first time, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workingTimeTv = null;
    target.weekendTimeTv = null;
    target.mobileTv = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    mobileView.setOnClickListener(null);
    mobileView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;

    super.unbind();
  }
}
