/*
 * Looks up the goods home screen's views inside a root view, stores them on the activity's fields,
 * routes five clicks to the activity's handlers and loads the goods title strings. unbind reverses
 * all of this. The constructor must run after the activity's layout is set, because each lookup
 * fails when its id is absent. The five click views are kept in this object's own fields so unbind
 * can detach their listeners after clearing the activity's references.
 */
package com.jalvivio.nhx.ui.goods;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalListView;
import com.jalvivio.nhx.widgets.NoScrollViewPager;

public class GoodsHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private GoodsHomeActivity target;

  /**
   * Each click view is kept here only so unbind can remove its listener.
   */
  private View cartView;

  private View likeView;

  private View addCartView;

  private View buyView;

  private View shareView;

  @UiThread
  public GoodsHomeActivity_ViewBinding(GoodsHomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window,
    // including views outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHomeActivity_ViewBinding(final GoodsHomeActivity target, View source) {
    // The base binding is filled first, so its fields exist before this subclass binds its own.
    super(target, source);

    this.target = target;

    target.scrollViewPager = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'scrollViewPager'", NoScrollViewPager.class);
    target.titleList = Utils.findRequiredViewAsType(source, R.id.recycler_titles, "field 'titleList'", HorizontalListView.class);
    target.cartNumTv = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'cartNumTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootLayout'", RelativeLayout.class);
    View view;
    // The description names both the field and the handler, so a missing view reports which member
    // needed it. The same found view is then cast and given a click listener.
    view = Utils.findRequiredView(source, R.id.cb_cart, "field 'cartCb' and method 'onCartClick'");
    target.cartCb = Utils.castView(view, R.id.cb_cart, "field 'cartCb'", CheckedTextView.class);
    cartView = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    target.imgView = Utils.findRequiredView(source, R.id.img, "field 'imgView'");
    view = Utils.findRequiredView(source, R.id.box_like, "field 'likeBox' and method 'onLikeClick'");
    target.likeBox = Utils.castView(view, R.id.box_like, "field 'likeBox'", CheckedTextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'addShopCart'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onBuyClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onshareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onshareClick();
      }
    });

    // Reads the title array through the root view's resources, the same context the layout was
    // found in.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.goodTitles = res.getStringArray(R.array.goods_top_titles);
  }

  @Override
  public void unbind() {
    GoodsHomeActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewPager = null;
    target.titleList = null;
    target.cartNumTv = null;
    target.rootLayout = null;
    target.cartCb = null;
    target.imgView = null;
    target.likeBox = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that capture the activity.
    cartView.setOnClickListener(null);
    cartView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // The base class's cleanup runs last, after this subclass's fields are cleared.
    super.unbind();
  }
}
