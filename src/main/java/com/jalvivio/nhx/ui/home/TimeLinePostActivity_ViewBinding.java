/*
 * Connects TimeLinePostActivity's bound fields to views found under the given root and routes
 * their clicks: tv_right calls onPostClick and img_camera calls onCameraClick. Each click goes
 * through a DebouncingOnClickListener, which ignores rapid repeat taps. The one-argument
 * constructor uses the window's decor view as root. unbind reverses all of this and may run only
 * once.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class TimeLinePostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeLinePostActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View rightTitleView;

  private View photoTvView;

  @UiThread
  public TimeLinePostActivity_ViewBinding(TimeLinePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLinePostActivity_ViewBinding(final TimeLinePostActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout, so each of these views
    // must exist in activity_timeline_post.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTitle' and method 'onPostClick'");
    target.rightTitle = Utils.castView(view, R.id.tv_right, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'photoTv' and method 'onCameraClick'");
    target.photoTv = Utils.castView(view, R.id.img_camera, "field 'photoTv'", TextView.class);
    photoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'mRecyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeLinePostActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.rightTitle = null;
    target.photoTv = null;
    target.mRecyclerView = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    photoTvView.setOnClickListener(null);
    photoTvView = null;

    // The base class unbinds its own views last.
    super.unbind();
  }
}
