/*
 * Wires LiveEditActivity to its layout. The constructors find the cover image, the goods selector
 * and the text input, store them in the activity's fields, and attach debounced click handlers
 * that forward to onCoverClick, onGoodsAddClick and onclickOk. Each clickable view is also kept in
 * a private field so that unbind can later remove its listener, drop every reference and then
 * release the base binding.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.SelectGoodsLayout;

public class LiveEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveEditActivity target;

  /**
   * Kept only so unbind can clear the cover view's click listener; the next two fields do the same
   * for the goods-add and OK views.
   */
  private View view7f0901a9;

  private View view7f090118;

  private View view7f0904fc;

  @UiThread
  public LiveEditActivity_ViewBinding(LiveEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveEditActivity_ViewBinding(final LiveEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, with this description in the message, when the id is absent, so a
    // layout without iv_cover fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverIv' and method 'onCoverClick'");
    target.coverIv = Utils.castView(view, R.id.iv_cover, "field 'coverIv'", FrescoImageView.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    target.selectGoodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_select_goods, "field 'selectGoodsLayout'", SelectGoodsLayout.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'inputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_add, "method 'onGoodsAddClick'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclickOk'");
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickOk();
      }
    });
  }

  @Override
  public void unbind() {
    LiveEditActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.selectGoodsLayout = null;
    target.inputEt = null;

    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;

    super.unbind();
  }
}
