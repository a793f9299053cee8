/*
 * Wires UploadAnchoreInfoActivity to its layout with ButterKnife. The constructor looks up each
 * view by id, casts it into the activity's field, and attaches debouncing click listeners that
 * call the activity's four handlers. The clickable views are kept in fields so that unbind can
 * detach their listeners and clear every reference. unbind may run only once per binding.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.FrescoImageView;

public class UploadAnchoreInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadAnchoreInfoActivity target;

  private View userProtocolView;

  private View submitView;

  private View avatarView;

  private View protocolView;

  @UiThread
  public UploadAnchoreInfoActivity_ViewBinding(UploadAnchoreInfoActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAnchoreInfoActivity_ViewBinding(final UploadAnchoreInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", ClearEditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtIdCard'", ClearEditText.class);
    // Looked up once, then used both as the field value and as the click source for
    // onUserProtocolClicked.
    view = Utils.findRequiredView(source, R.id.ct_user_protocol, "field 'mCtUserProtocol' and method 'onUserProtocolClicked'");
    target.mCtUserProtocol = Utils.castView(view, R.id.ct_user_protocol, "field 'mCtUserProtocol'", CheckedTextView.class);
    userProtocolView = view;
    // The debouncing listener collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProtocolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CheckedTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mHostInfoIdCard = Utils.findRequiredViewAsType(source, R.id.hostInfo_idCard, "field 'mHostInfoIdCard'", FrescoImageView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // The avatar area has no field because it is bound only for changeAvatar, so unbind only needs
    // to clear its listener.
    view = Utils.findRequiredView(source, R.id.userinfo_avatarLl, "method 'changeAvatar'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onProtocolClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UploadAnchoreInfoActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtIdCard = null;
    target.mCtUserProtocol = null;
    target.mBtnSubmit = null;
    target.mHostInfoIdCard = null;
    target.mIvNoData = null;
    target.mTvNoData = null;

    // Listeners are removed as well as fields cleared, so the views no longer reach the activity.
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
