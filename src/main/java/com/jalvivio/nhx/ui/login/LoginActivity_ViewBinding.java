/*
 * Connects LoginActivity to its layout: the constructor looks up each required view, stores it in
 * the activity's public fields and attaches click listeners that forward to the activity's handler
 * methods, and unbind undoes all of it. The layout must already be set when the constructor runs,
 * since every lookup searches the given root view. unbind works once; it clears the target
 * reference, so a second call throws.
 */
package com.jalvivio.nhx.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener it was given.
   */
  private View view2131297117;

  private View view2131297135;

  private View view2131296614;

  private View view2131297084;

  private View view2131297206;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the given field or method string, when the id is missing from the
    // layout or the view has another type.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'passwordInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneInput'", EditText.class);
    target.box_eye = Utils.findRequiredViewAsType(source, R.id.box_eye, "field 'box_eye'", CheckBox.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'countryName'", TextView.class);
    target.countryNumber = Utils.findRequiredViewAsType(source, R.id.tv_country_number, "field 'countryNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_register, "method 'onPhoneRegisterClicked'");
    view2131297117 = view;
    // DebouncingOnClickListener drops clicks arriving before the previous one was handled, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "method 'findPassWord'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_country, "method 'chooseCountry'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginBtn, "method 'loginClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onWxLogin'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.phoneInput = null;
    target.box_eye = null;
    target.countryName = null;
    target.countryNumber = null;

    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
