/*
 * Wires CategoryFragment's fields for ButterKnife. It looks up the pager and menu views, sets a
 * click listener on the search view that calls onSearchClick, and loads the menu titles from
 * resources. unbind undoes the view parts of this.
 */
package com.jalvivio.nhx.ui.category;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View searchView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
    target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClick'");
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onSearchClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // unbind leaves menusArray in place; it clears only the view fields and the listener.
    target.menusArray = res.getStringArray(R.array.category_top_menus);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPager = null;
    target.menusList = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
