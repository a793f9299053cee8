/*
 * Binds WebViewActivity's progress bar, title and web view from the layout, and sends clicks on
 * the back and close images to backClick and rightClick. Each lookup fails at once on a missing id
 * or a wrong type. unbind clears the fields and both listeners, and it may run only once.
 */
package com.jalvivio.nhx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  /**
   * Back image, held only so unbind can detach its click listener; the next field does the same
   * for the close image.
   */
  private View view2131296497;

  private View view2131296503;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'", ProgressBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The description names only a method because the back image is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'rightClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target marks the binding as released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.titleTv = null;
    target.webView = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;

    super.unbind();
  }
}
