/*
 * Binds GoodsLikeActivity's recycleLike list from its layout and clears it on unbind before
 * passing the rest of the work to the base activity binding.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class GoodsLikeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsLikeActivity target;

  @UiThread
  public GoodsLikeActivity_ViewBinding(GoodsLikeActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsLikeActivity_ViewBinding(GoodsLikeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleLike = Utils.findRequiredViewAsType(source, R.id.recycle_like, "field 'recycleLike'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsLikeActivity target = this.target;
    // unbind can run only once; target is cleared the first time, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleLike = null;

    super.unbind();
  }
}
