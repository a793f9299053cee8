/*
 * Fills each row of a coupon list from the coupon entity's value, name and minimum spend, always
 * using the same row layout.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CouponsListEntity;

public class CouponsGetAdapter extends CommRecyclerAdapter<CouponsListEntity> {

    private Context context;

    public CouponsGetAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CouponsListEntity item, int position) {
        helper.setText(R.id.item_coupons_value, item.value);
        helper.setText(R.id.item_coupons_name, item.name);
        // A minimum of 0 shows the fixed no-threshold label. Any other amount is written into the
        // template, so min_amount 100 shows "满100可用".
        helper.setText(R.id.item_coupons_limit, item.min_amount == 0 ? "任意使用" : "满" + item.min_amount + "可用");
    }

    @Override
    public int getLayoutResId(CouponsListEntity item, int position) {
        return R.layout.item_coupons_layout_get;
    }

}
