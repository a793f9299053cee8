/*
 * Binds coupon rows whose look and click action depend on a mode number fixed at construction, as
 * listed in the class comment. Shared text is filled first, then a mode branch sets visibility and
 * background, and mode 0 also overwrites the limit and expiry texts. Modes 0 and 1 then call
 * initVip, which restyles the row by the VIP level read once from UserHelper in the constructor; a
 * level change after that is not seen by this adapter. A tap on the coupon body opens the exchange
 * detail page in mode 0 or the search page in mode 1.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CouponsListEntity;
import com.jalvivio.nhx.ui.coupon.view.ExchangeCouponsDetailActivity;
import com.jalvivio.nhx.ui.goods.SearchActivity;
import com.jalvivio.nhx.utils.UserHelper;

/**
 * Feature : 优惠券 适配器 type 0 立即兑换  1 可用 2不可用 （已使用） 3不可用（已过期）
 */

public class CouponsAdapter extends CommRecyclerAdapter<CouponsListEntity> {
    private Context context;
    private int type;

    /**
     * VIP level of the current user; only the value 2 selects the VIP style in initVip.
     */
    private int isVip;

    public CouponsAdapter(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;

        isVip = UserHelper.getUserInfo(context).is_vip;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CouponsListEntity item, int position) {
        helper.setText(R.id.item_coupons_value, item.coupon_info.value);
        helper.setText(R.id.item_coupons_name, item.coupon_info.name);

        // A zero minimum shows 任意使用; otherwise the amount sits between 满 and 可用, so 100 gives
        // 满100可用.
        helper.setText(R.id.item_coupons_limit, item.coupon_info.min_amount==0?"任意使用":"满"+item.coupon_info.min_amount+"可用");
        helper.setText(R.id.item_coupons_expired, item.coupon_info.use_time_slot);

        // A mode outside 0 to 3 matches no branch and leaves the visibility and background the
        // reused view already had.
        if (type == 1) {
            helper.setVisible(R.id.item_coupons_use_tv, View.VISIBLE);
            helper.setVisible(R.id.item_coupons_fl, View.VISIBLE);
            helper.setVisible(R.id.item_coupons_used_tv, View.GONE);
            helper.setVisible(R.id.item_coupons_expired_iv, View.GONE);
            helper.setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_red);
            initVip(helper);
        } else if (type == 2) {
            helper.setVisible(R.id.item_coupons_use_tv, View.GONE);
            helper.setVisible(R.id.item_coupons_fl, View.GONE);
            helper.setVisible(R.id.item_coupons_used_tv, View.VISIBLE);
            helper.setVisible(R.id.item_coupons_expired_iv, View.GONE);
            helper.setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_gray);
        } else if (type == 3) {
            helper.setVisible(R.id.item_coupons_use_tv, View.GONE);
            helper.setVisible(R.id.item_coupons_fl, View.GONE);
            helper.setVisible(R.id.item_coupons_used_tv, View.GONE);
            helper.setVisible(R.id.item_coupons_expired_iv, View.VISIBLE);
            helper.setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_gray);
        } else if (type == 0) {
            helper.setVisible(R.id.item_coupons_use_tv, View.VISIBLE);
            helper.setVisible(R.id.item_coupons_fl, View.VISIBLE);
            helper.setVisible(R.id.item_coupons_used_tv, View.GONE);
            helper.setVisible(R.id.item_coupons_expired_iv, View.GONE);
            helper.setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_red);
            helper.setText(R.id.item_coupons_use_tv, "兑换");
            helper.setText(R.id.item_coupons_expired, "兑换后" + item.coupon_info.expired_days + "天到期");
            helper.setText(R.id.item_coupons_limit, item.score + "兑换");
            // initVip runs after the red background is set, so that for non-VIP users it can
            // replace it with the white one.
            initVip(helper);
        }

        helper.setOnClickListener(R.id.item_coupons_bg_fl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    Bundle b = new Bundle();
                    // The whole entity is passed as a Serializable extra under the key entry for
                    // the detail page to read.
                    b.putSerializable("entry", item);

                    Intent intent = new Intent(context, ExchangeCouponsDetailActivity.class);
                    intent.putExtras(b);
                    context.startActivity(intent);
                } else if (type == 1) {

                    Intent intent = new Intent(context, SearchActivity.class);
                    context.startActivity(intent);

                }
            }
        });

    }


    /**
     * 是否vip 显示不同背景
     *
     * @param helper
     */
    private void initVip(BaseAdapterHelper helper) {
        // Any level other than 2 gets the white background, its own text colors and a red button,
        // and hides item_coupons_fl even though the mode branch just showed it; level 2 keeps the
        // red background and that view.
        if (isVip != 2) {
            helper.setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_white);
            helper.setTextColorRes(R.id.item_coupons_rmb, R.color.c_f35);
            helper.setTextColorRes(R.id.item_coupons_value, R.color.c_f35);
            helper.setTextColorRes(R.id.item_coupons_name, R.color.c_33);
            helper.setTextColorRes(R.id.item_coupons_limit, R.color.c_8a8);
            helper.setTextColorRes(R.id.item_coupons_expired, R.color.c_8a8);
            helper.setTextColorRes(R.id.item_coupons_use_tv, R.color.c_ff);
            helper.setBackgroundRes(R.id.item_coupons_use_tv, R.drawable.bt_bg_red);
            helper.setVisible(R.id.item_coupons_fl, View.GONE);

        } else {
            helper.setTextColorRes(R.id.item_coupons_rmb, R.color.c_ffea);
            helper.setTextColorRes(R.id.item_coupons_value, R.color.c_ffea);
            helper.setTextColorRes(R.id.item_coupons_name, R.color.c_ffea);
            helper.setTextColorRes(R.id.item_coupons_limit, R.color.c_ffea);
            helper.setTextColorRes(R.id.item_coupons_expired, R.color.c_ffea);
            helper.setTextColorRes(R.id.item_coupons_use_tv, R.color.c_1f1);
            helper.setBackgroundRes(R.id.item_coupons_use_tv, R.drawable.bt_bg_yellow);

        }
    }


    @Override
    public int getLayoutResId(CouponsListEntity t, int position) {
        return R.layout.item_coupons_layout;
    }


}
