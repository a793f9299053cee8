/*
 * Binds OrderCategoryActivity's pager and menu strip from a view tree, and fills menusArray from
 * the string resources of that tree's context. unbind clears only the two views; menusArray keeps
 * its strings after unbinding. A second unbind throws, because target is nulled on the first call.
 */
package com.jalvivio.nhx.ui.orders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalRecyclerView;

public class OrderCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderCategoryActivity target;

  @UiThread
  public OrderCategoryActivity_ViewBinding(OrderCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCategoryActivity_ViewBinding(OrderCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
    target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalRecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read during binding, so initViews can use menusArray for both the titles and the cache size.
    target.menusArray = res.getStringArray(R.array.order_top_menus);
  }

  @Override
  public void unbind() {
    OrderCategoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentPager = null;
    target.menusList = null;

    super.unbind();
  }
}
