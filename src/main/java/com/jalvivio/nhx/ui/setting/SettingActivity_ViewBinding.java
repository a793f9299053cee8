/*
 * Binds SettingActivity's views and click handlers with ButterKnife. The constructor finds each
 * view by id under the given root, stores it in the activity's fields, and attaches a
 * DebouncingOnClickListener that forwards clicks to the matching activity method. The clickable
 * views are kept in fields so unbind can detach their listeners, null the activity's view fields,
 * and then let the base class release its own bindings.
 */
package com.jalvivio.nhx.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind sees it and throws.
   */
  private SettingActivity target;

  /**
   * These six views are held only so unbind can remove their click listeners.
   */
  private View logOutView;

  private View changePasswordView;

  private View userProtocolView;

  private View infoView;

  private View cleanView;

  private View versionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error quoting its description string when the id is
    // absent or the view has another type.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'cacheTv'", TextView.class);
    // tv_logout serves as both the logOut_btn field and the logOut click target, so it is found
    // once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'logOut_btn' and method 'logOut'");
    target.logOut_btn = Utils.castView(view, R.id.tv_logout, "field 'logOut_btn'", Button.class);
    logOutView = view;
    // The debouncing listener ignores further clicks until the main thread handles its next posted
    // message, so a quick double tap calls logOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mPushLayout = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'mPushLayout'", LinearLayout.class);
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'mPushSwitch'", Switch.class);
    // This id and the ones after it carry only click handlers, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClickUserProtocol'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onInfoClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "method 'onCleanClick'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onGoloadFooterClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoloadFooterClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target right after the check is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views once unbound.
    target.imageAvatar = null;
    target.tvName = null;
    target.cacheTv = null;
    target.logOut_btn = null;
    target.mTvVersion = null;
    target.mPushLayout = null;
    target.mPushSwitch = null;

    // Removing listeners breaks the links from the views back to target.
    logOutView.setOnClickListener(null);
    logOutView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    versionView.setOnClickListener(null);
    versionView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
