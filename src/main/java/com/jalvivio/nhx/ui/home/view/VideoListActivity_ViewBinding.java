/*
 * Binds VideoListActivity's list, grid checkbox and search bar with ButterKnife, and routes
 * debounced taps on the search bar to onSearchClick. unbind clears the three fields, detaches that
 * listener and then releases the base binding.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoListActivity target;

  private View searchClickView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Binds against the activity's decor view, so all three ids must be in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycleVideoList = Utils.findRequiredViewAsType(source, R.id.recycle_video_list, "field 'mRecycleVideoList'", CommRecyclerView.class);
    target.mCbGrid = Utils.findRequiredViewAsType(source, R.id.cb_grid, "field 'mCbGrid'", CheckBox.class);
    // The search bar is both a field and a click source; it is kept in searchClickView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onSearchClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleVideoList = null;
    target.mCbGrid = null;
    target.mTvSearch = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;

    super.unbind();
  }
}
