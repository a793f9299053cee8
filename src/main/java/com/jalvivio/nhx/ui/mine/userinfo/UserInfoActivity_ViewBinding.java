/*
 * Connects UserInfoActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that in unbind. The one-argument constructor looks up views from the activity's window
 * decor view. A field lookup throws when a required id is missing or has the wrong type. Each
 * clickable row gets a debouncing listener that forwards to the activity; unbind nulls every field
 * and listener and can run only once.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.MarqueeTextView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * Clickable rows are kept so unbind can remove their listeners; these four fields hold the
   * avatar, birthday, nickname and gender rows, in that order.
   */
  private View view2131297228;

  private View view2131296647;

  private View view2131296665;

  private View view2131296655;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userInfoAvatar = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar, "field 'userInfoAvatar'", FrescoImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", MarqueeTextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", MarqueeTextView.class);
    target.userInfoSex = Utils.findRequiredViewAsType(source, R.id.userinfo_sex, "field 'userInfoSex'", TextView.class);
    target.userInfoBirthday = Utils.findRequiredViewAsType(source, R.id.userinfo_birthday, "field 'userInfoBirthday'", TextView.class);
    target.userInfoBirthdayIv = Utils.findRequiredViewAsType(source, R.id.userinfo_birthday_right, "field 'userInfoBirthdayIv'", ImageView.class);
    // The avatar and birthday rows call no-argument handlers; the nickname and gender rows share
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.userinfo_avatarLl, "method 'changeAvatar'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'birthday'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. The base class is unbound last, after
   * this class has cleared its own references.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoAvatar = null;
    target.tvUsername = null;
    target.tvNickname = null;
    target.userInfoSex = null;
    target.userInfoBirthday = null;
    target.userInfoBirthdayIv = null;

    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;

    super.unbind();
  }
}
