/*
 * Binds the edit-address screen's views to fields of an EditAddressActivity, routes clicks on
 * three of them to the activity's handlers, and undoes all of it in unbind. The constructor first
 * lets the superclass bind, then looks up each required view under the given root and assigns it
 * to the target. The three clickable views are kept in this object's fields so unbind can detach
 * their listeners. unbind clears this class's bindings before calling the superclass, and it may
 * run only once.
 */
package com.jalvivio.nhx.ui.setting.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.TopTitleBar;

public class EditAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private EditAddressActivity target;

  /**
   * Clickable views are kept here, not read back from the activity, so listeners can be removed
   * after the activity's fields are nulled.
   */
  private View viewTvArea;

  private View viewBtnSave;

  private View viewBtnIsChina;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edConsignee = Utils.findRequiredViewAsType(source, R.id.ed_consignee, "field 'edConsignee'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    View view;
    // tv_area is needed both as a field and as a click source, so it is found once as a plain View
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before a pending click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_area and btn_save both call onViewClicked, so that method has to branch on the view
        // it is given.
        target.onViewClicked(p0);
      }
    });
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", ClearEditText.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TopTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.ed_detail_card, "field 'edtCard'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'titleTv'", TextView.class);
    target.ll_id_card = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'll_id_card'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_is_china, "field 'btn_is_china' and method 'isChina'");
    target.btn_is_china = Utils.castView(view, R.id.btn_is_china, "field 'btn_is_china'", CheckedTextView.class);
    viewBtnIsChina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, isChina receives no view argument.
        target.isChina();
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edConsignee = null;
    target.edPhone = null;
    target.tvArea = null;
    target.edDetailAddress = null;
    target.topTitle = null;
    target.btnSave = null;
    target.edtCard = null;
    target.titleTv = null;
    target.ll_id_card = null;
    target.btn_is_china = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnIsChina.setOnClickListener(null);
    viewBtnIsChina = null;

    // The superclass is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
