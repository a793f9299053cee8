/*
 * Binds SearchVideoActivity's views, its back-click handler and its hot-search string array, after
 * the base class has bound its own views, and undoes this in unbind. The activity's fields are
 * written directly, so they can be used only after the constructor returns, and they are null
 * again after unbind.
 */
package com.jalvivio.nhx.ui.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchVideoActivity target;

  private View tvBackView;

  /**
   * Uses the window's decor view as the root, so each id below is looked up across the whole
   * activity layout.
   */
  @UiThread
  public SearchVideoActivity_ViewBinding(SearchVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoActivity_ViewBinding(final SearchVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, and the
    // error names the field or method.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchInput'", ClearEditText.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.flayout_search, "field 'hotSearchLayout'", TagFlowLayout.class);
    target.mRecycleVideoList = Utils.findRequiredViewAsType(source, R.id.recycle_video_list, "field 'mRecycleVideoList'", CommRecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'rightClick'");
    tvBackView = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps call
    // rightClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.hotSearch = res.getStringArray(R.array.hot_search_video_key);
  }

  @Override
  public void unbind() {
    SearchVideoActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target first is what lets this
    // check catch the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.hotSearchLayout = null;
    target.mRecycleVideoList = null;
    target.mLlTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
