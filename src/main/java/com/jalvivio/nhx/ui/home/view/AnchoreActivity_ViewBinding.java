/*
 * Generated view binding for the anchor screen: it finds the upload button, assigns it to the
 * activity's field, and routes its clicks to onGoUploadClicked. unbind undoes every step, and it
 * may run only once per binding.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class AnchoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnchoreActivity target;

  /**
   * The bound view is kept so that unbind can remove its click listener.
   */
  private View view7f0800a2;

  @UiThread
  public AnchoreActivity_ViewBinding(AnchoreActivity target) {
    // With no view given, bindings are searched from the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchoreActivity_ViewBinding(final AnchoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_go_upload_info, "field 'mIvGoUploadInfo' and method 'onGoUploadClicked'");
    target.mIvGoUploadInfo = Utils.castView(view, R.id.iv_go_upload_info, "field 'mIvGoUploadInfo'", ImageView.class);
    view7f0800a2 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps don't open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoUploadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AnchoreActivity target = this.target;
    // A second unbind fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoUploadInfo = null;

    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;

    // The parent bindings are released last, after this class's own references.
    super.unbind();
  }
}
