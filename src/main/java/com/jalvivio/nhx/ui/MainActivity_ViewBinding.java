/*
 * Wires MainActivity's tab bar and pager views from the layout into the activity's fields, and
 * sends clicks on the four tab containers to tabItemClick. The constructor looks up each view by
 * id and fails at once if one is missing or has the wrong type. It also keeps its own reference to
 * each clickable container so that unbind can later detach their listeners. unbind must follow the
 * constructor and run only once: it nulls the activity's fields, removes the listeners and then
 * calls the base unbind, and a second call throws.
 */
package com.jalvivio.nhx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Clickable tab container held only so unbind can clear its listener; the three fields below do
   * the same for the other tabs.
   */
  private View view2131296384;

  private View view2131296383;

  private View view2131296382;

  private View view2131296385;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source; the
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.ct_home, "field 'homeLl' and method 'tabItemClick'");
    target.homeLl = Utils.castView(view, R.id.ct_home, "field 'homeLl'", LinearLayout.class);
    view2131296384 = view;
    // All four tabs share one handler, so tabItemClick has to tell them apart by the clicked view
    // passed as p0; the debouncing listener swallows further clicks that come before the main
    // thread gets back to its queue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_category, "field 'categoryLl' and method 'tabItemClick'");
    target.categoryLl = Utils.castView(view, R.id.ct_category, "field 'categoryLl'", LinearLayout.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_cart, "field 'cartLl' and method 'tabItemClick'");
    target.cartLl = Utils.castView(view, R.id.ct_cart, "field 'cartLl'", LinearLayout.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_mine, "field 'mineLl' and method 'tabItemClick'");
    target.mineLl = Utils.castView(view, R.id.ct_mine, "field 'mineLl'", LinearLayout.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step, throwing if the view is absent
    // or not of the given class.
    target.iconHomeImg = Utils.findRequiredViewAsType(source, R.id.img_home_icon, "field 'iconHomeImg'", FrescoImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.tv_home_icon, "field 'homeTv'", TextView.class);
    target.iconCategoryImg = Utils.findRequiredViewAsType(source, R.id.img_category_icon, "field 'iconCategoryImg'", FrescoImageView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.tv_category_icon, "field 'categoryTv'", TextView.class);
    target.iconCartImg = Utils.findRequiredViewAsType(source, R.id.img_cart_icon, "field 'iconCartImg'", FrescoImageView.class);
    target.cartTv = Utils.findRequiredViewAsType(source, R.id.tv_cart_icon, "field 'cartTv'", TextView.class);
    target.iconMineImg = Utils.findRequiredViewAsType(source, R.id.img_mine_icon, "field 'iconMineImg'", FrescoImageView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.tv_mine_icon, "field 'mineTv'", TextView.class);
    target.cartNumTv = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'cartNumTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.flayout_home, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a repeated unbind throw instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLl = null;
    target.categoryLl = null;
    target.cartLl = null;
    target.mineLl = null;
    target.iconHomeImg = null;
    target.homeTv = null;
    target.iconCategoryImg = null;
    target.categoryTv = null;
    target.iconCartImg = null;
    target.cartTv = null;
    target.iconMineImg = null;
    target.mineTv = null;
    target.cartNumTv = null;
    target.viewPager = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;

    // The base unbind runs last, after this class has released everything it set.
    super.unbind();
  }
}
