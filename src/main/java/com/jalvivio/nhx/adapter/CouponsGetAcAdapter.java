/*
 * Binds coupons that can be claimed, reading value, name and minimum straight from each
 * CouponsListEntity. Every row gets the 领取 label, the red background and a visible
 * item_coupons_fl, and then initVip restyles the row by the VIP level read once in the
 * constructor. Tapping the claim button posts a CouponsGetEvent carrying the coupon id as a string
 * on the default EventBus, for whichever subscriber is registered to act on it.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CouponsListEntity;
import com.jalvivio.nhx.event.CouponsGetEvent;
import com.jalvivio.nhx.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;

public class CouponsGetAcAdapter extends CommRecyclerAdapter<CouponsListEntity> {

    private Context context;

    private int isVip;

    public CouponsGetAcAdapter(@NonNull Context context) {
        super(context);
        this.context = context;

        isVip = UserHelper.getUserInfo(context).is_vip;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CouponsListEntity item, int position) {
        helper.setText(R.id.item_coupons_value, item.value);
        helper.setText(R.id.item_coupons_name, item.name);
        helper.setText(R.id.item_coupons_limit, item.min_amount == 0 ? "任意使用" : "满" + item.min_amount + "可用");
        helper.setText(R.id.item_coupons_use_tv, "领取");
        helper.setVisible(R.id.item_coupons_use_tv, View.VISIBLE);
        helper.setVisible(R.id.item_coupons_fl, View.VISIBLE);
        // The expiry line is hidden in this layout, though initVip still sets its text color.
        helper.setVisible(R.id.item_coupons_expired, View.GONE);
        helper.setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_red);

        helper.setOnClickListener(R.id.item_coupons_use_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The numeric id is sent as text, so id 15 arrives as "15".
                EventBus.getDefault().post(new CouponsGetEvent(String.valueOf(item.id)));

            }
        });
        // Called last so that its non-VIP branch can swap the red background set above for the
        // white one and hide item_coupons_fl.
        initVip(helper);
    }


    /**
     * 是否vip 显示不同背景
     *
     * @param helper
     */
    private void initVip(BaseAdapterHelper helper) {
        // Same rule as the coupon list: any level other than 2 takes the white style and hides
        // item_coupons_fl, while level 2 keeps the red background and that view.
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
        return R.layout.item_coupons_get_layout;
    }


}
