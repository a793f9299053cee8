/*
 * Binds five views of InvoiceActivity to its fields and sends tv_save clicks to saveInvoiceClick,
 * and unbind reverses both. The superclass binds first in the constructor and is unbound last.
 * tv_save is only a click source, not a field, so its only reference is kept here for removing the
 * listener. unbind may run only once.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceActivity target;

  private View viewTvSave;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.headerRg = Utils.findRequiredViewAsType(source, R.id.rg_header, "field 'headerRg'", RadioGroup.class);
    target.contentRg = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'contentRg'", RadioGroup.class);
    target.inputEdt = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'inputEdt'", ClearEditText.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.llayout_header, "field 'headerLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'contentLayout'", LinearLayout.class);
    View view;
    // The description names only the method because tv_save has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveInvoiceClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInvoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind throws here rather than touching the nulled view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRg = null;
    target.contentRg = null;
    target.inputEdt = null;
    target.headerLayout = null;
    target.contentLayout = null;

    // Detaching the listener drops its reference to the activity held by the anonymous class.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    super.unbind();
  }
}
