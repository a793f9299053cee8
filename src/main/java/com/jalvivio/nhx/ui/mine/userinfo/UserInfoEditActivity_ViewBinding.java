/*
 * Connects UserInfoEditActivity's text field and save handler to the layout. When built from the
 * activity alone, it looks up views from the window decor view. A missing or wrongly typed
 * required view throws during binding.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class UserInfoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoEditActivity target;

  private View view2131297137;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'save'");
    view2131297137 = view;
    // Debouncing listener: a second tap arriving right after the first is ignored, so save runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  /**
   * Clears the field and the listener before unbinding the base class; a second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;

    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    super.unbind();
  }
}
