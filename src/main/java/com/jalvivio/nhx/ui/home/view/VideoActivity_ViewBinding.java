/*
 * Binds VideoActivity's views with ButterKnife. Seven views are looked up by id into the
 * activity's fields, and the send view also gets a debouncing click listener that calls sendClick.
 * unbind clears those fields, detaches the listener and then releases the base binding.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.video.CommonVideoView;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  private View sendClickView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view is not of the given class; the
    // quoted text names the field in the error.
    target.contentVideo = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'contentVideo'", CommonVideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerView'", CommRecyclerView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyCommonVideoView.class);
    target.mCommentToolBar = Utils.findRequiredViewAsType(source, R.id.comment_tool_bar, "field 'mCommentToolBar'", LinearLayout.class);
    target.mLlAllVideo = Utils.findRequiredViewAsType(source, R.id.ll_all_video, "field 'mLlAllVideo'", LinearLayout.class);
    target.mWriteCommentLayout = Utils.findRequiredViewAsType(source, R.id.write_comment_layout, "field 'mWriteCommentLayout'", EditText.class);
    // The send view is both a field and a click source. It is kept in sendClickView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.action_send, "field 'mSctionSend' and method 'sendClick'");
    target.mSctionSend = Utils.castView(view, R.id.action_send, "field 'mSctionSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // unbind can run once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentVideo = null;
    target.recyclerView = null;
    target.mVideo = null;
    target.mCommentToolBar = null;
    target.mLlAllVideo = null;
    target.mWriteCommentLayout = null;
    target.mSctionSend = null;

    // Detaching the listener stops the view from calling sendClick on an unbound activity.
    sendClickView.setOnClickListener(null);
    sendClickView = null;

    super.unbind();
  }
}
