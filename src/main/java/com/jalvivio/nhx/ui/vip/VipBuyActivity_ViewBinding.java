/*
 * Binds the views of the VIP purchase activity to its fields and sends clicks on four views to its
 * single onclick handler, then undoes this on unbind. The two-argument constructor looks up each
 * view by id under the given root and fails if a view is missing or has the wrong type. It stores
 * each view on the activity and keeps each clickable view in this object so its listener can be
 * cleared later. unbind may run only once: it nulls the activity fields, detaches the four
 * listeners and then lets the base binding clean up.
 */
package com.jalvivio.nhx.ui.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;

/**
 * VIP购买界面
 *
 */

public class VipBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private VipBuyActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; this one is also stored in
   * target.birthdayTv.
   */
  private View birthdayClickView;

  private View layoutBuyYearView;

  private View layoutBuyMonthView;

  private View btOkView;

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    // The base class binds its own views first, using the same root.
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'ivAvatar'", FrescoImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.monthIv = Utils.findRequiredViewAsType(source, R.id.iv_buy_month, "field 'monthIv'", ImageView.class);
    target.yearIv = Utils.findRequiredViewAsType(source, R.id.iv_buy_year, "field 'yearIv'", ImageView.class);
    target.yearCzIv = Utils.findRequiredViewAsType(source, R.id.iv_buy_year_cz, "field 'yearCzIv'", ImageView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so an error for a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'birthdayTv' and method 'onclick'");
    target.birthdayTv = Utils.castView(view, R.id.tv_birthday, "field 'birthdayTv'", TextView.class);
    birthdayClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share target.onclick, which receives the clicked view and must
        // tell them apart.
        target.onclick(v);
      }
    });
    target.constellationIv = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'constellationIv'", ImageView.class);
    target.constellationBgIv = Utils.findRequiredViewAsType(source, R.id.iv_constellation_bg, "field 'constellationBgIv'", ImageView.class);
    target.yearPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_year_price, "field 'yearPriceTv'", TextView.class);
    target.monthPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_month_price, "field 'monthPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_buy_year, "method 'onclick'");
    layoutBuyYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buy_month, "method 'onclick'");
    layoutBuyMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onclick'");
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipBuyActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.monthIv = null;
    target.yearIv = null;
    target.yearCzIv = null;
    target.birthdayTv = null;
    target.constellationIv = null;
    target.constellationBgIv = null;
    target.yearPriceTv = null;
    target.monthPriceTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that refer to the activity.
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    layoutBuyYearView.setOnClickListener(null);
    layoutBuyYearView = null;
    layoutBuyMonthView.setOnClickListener(null);
    layoutBuyMonthView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
