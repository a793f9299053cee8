/*
 * Finds each view of the goods info fragment inside the given root, stores it on the fragment's
 * fields and routes three clicks to the fragment's handlers. unbind clears those fields and
 * detaches the listeners. Every lookup requires its id to be present and of the named type, so the
 * constructor fails on the first missing or mismatched view. The fragment's setters test titleTv
 * for null; this binding sets it in the constructor and clears it in unbind.
 */
package com.jalvivio.nhx.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.CommentsLayout;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.SlideDetailsLayout;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private GoodsInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from each of these three views.
   */
  private View vipView;

  private View attrsView;

  private View ruleView;

  @UiThread
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    // The string names the field, so a missing or wrongly typed view reports which member required
    // it.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'titleTv'", TextView.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recommendRecycler'", RecyclerView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'newPriceTv'", PriceTextView.class);
    target.vipPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'vipPriceTv'", PriceTextView.class);
    target.saleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'saleCountTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", CheckedTextView.class);
    // The raw ConvenientBanner class is passed because the field's photo type argument cannot be
    // checked at runtime.
    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpGoodsImg'", ConvenientBanner.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'recommendLayout'", LinearLayout.class);
    target.slideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'slideDetailsLayout'", SlideDetailsLayout.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.llayout_comments, "field 'commentsLayout'", CommentsLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tax_price = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'tv_tax_price'", PriceTextView.class);
    View view;
    // One lookup serves two purposes: the view is stored as vipGoodsLayout and is also the click
    // target for goVipClick.
    view = Utils.findRequiredView(source, R.id.layout_goods_vip, "field 'vipGoodsLayout' and method 'goVipClick'");
    target.vipGoodsLayout = view;
    vipView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVipClick();
      }
    });
    target.ivVipgold = Utils.findRequiredViewAsType(source, R.id.iv_vip_gold, "field 'ivVipgold'", SimpleDraweeView.class);
    // The attrs and rule views are not stored on the fragment; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.llayout_attrs, "method 'attrsClick'");
    attrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attrsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_good_rule, "method 'goGoodsRuleClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGoodsRuleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the view tree; afterwards the fragment's
    // setters only store their data.
    target.titleTv = null;
    target.recommendRecycler = null;
    target.newPriceTv = null;
    target.vipPriceTv = null;
    target.saleCountTv = null;
    target.likeCountTv = null;
    target.tipsTv = null;
    target.vpGoodsImg = null;
    target.recommendLayout = null;
    target.slideDetailsLayout = null;
    target.commentsLayout = null;
    target.tv_name = null;
    target.tv_tax_price = null;
    target.vipGoodsLayout = null;
    target.ivVipgold = null;

    // Removing the listeners ends the views' references to the fragment, which each anonymous
    // listener captures.
    vipView.setOnClickListener(null);
    vipView = null;
    attrsView.setOnClickListener(null);
    attrsView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
