/*
 * Looks up recycler_rank under the given root and assigns it to TopicDetailActivity.recyclerView,
 * throwing if the id is absent; the one-argument form uses the window's decor view as root. unbind
 * clears the field, throws on a second call, and then lets the base class unbind.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class TopicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rank, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
