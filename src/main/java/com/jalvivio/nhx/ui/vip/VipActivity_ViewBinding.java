/*
 * Connects each view field of VipActivity to the view with the matching id under a root view, and
 * clears those fields on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, and the base class binds its own fields first. Utils.findRequiredViewAsType
 * throws when a view is missing or has another type, so every id listed here must exist in the
 * layout the activity inflates.
 */
package com.jalvivio.nhx.ui.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.NoScrollGridView;

public class VipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gv_select_classify_more, "field 'recyclerView'", NoScrollGridView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'ivAvatar'", FrescoImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    // llVipDes is declared as a plain View, so no type check or cast is needed here.
    target.llVipDes = Utils.findRequiredView(source, R.id.layout_vip_des, "field 'llVipDes'");
    target.llVipMenuTop = Utils.findRequiredViewAsType(source, R.id.layout_vip_menu_top, "field 'llVipMenuTop'", LinearLayout.class);
    target.cardRlBg = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'cardRlBg'", RelativeLayout.class);
    target.vipNoteIv = Utils.findRequiredViewAsType(source, R.id.iv_vip_note, "field 'vipNoteIv'", ImageView.class);
    target.vipCardBottomIv = Utils.findRequiredViewAsType(source, R.id.iv_vip_card_bottom, "field 'vipCardBottomIv'", ImageView.class);
    target.vipCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_coin, "field 'vipCoinTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'titleTv'", TextView.class);
    target.normalRuleLl = Utils.findRequiredViewAsType(source, R.id.ll_normal_rule, "field 'normalRuleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    // After unbind these fields are null, so any code that touches them afterwards gets null
    // views.
    target.recyclerView = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvLevel = null;
    target.tvCoinNum = null;
    target.tvVipTime = null;
    target.llVipDes = null;
    target.llVipMenuTop = null;
    target.cardRlBg = null;
    target.vipNoteIv = null;
    target.vipCardBottomIv = null;
    target.vipCoinTv = null;
    target.titleTv = null;
    target.normalRuleLl = null;

    super.unbind();
  }
}
