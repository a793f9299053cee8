/*
 * Shows coupons the user holds as a list where at most one can be selected. The data comes from
 * each entity's nested coupon_info. Tapping a row's checkbox image flips that row's isSelect and
 * clears it on every other entity. The whole list is then redrawn so every onUpdate sets its
 * checkbox from the updated flags.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CouponsListEntity;

import java.util.List;

public class CouponsSelectAdapter extends CommRecyclerAdapter<CouponsListEntity> {

    private Context context;

    public CouponsSelectAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CouponsListEntity item, final int position) {
        // The fields are read through coupon_info, so an entity whose coupon_info is null fails
        // here.
        helper.setText(R.id.item_coupons_value, item.coupon_info.value);
        helper.setText(R.id.item_coupons_name, item.coupon_info.name);
        helper.setText(R.id.item_coupons_limit, item.coupon_info.min_amount == 0 ? "任意使用" : "满" + item.coupon_info.min_amount + "可用");
        helper.setText(R.id.item_coupons_expired, item.coupon_info.use_time_slot);
        ImageView checkView = helper.getView(R.id.rb_checkbox);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<CouponsListEntity> list = getData();
                for (int i = 0; i < list.size(); i++) {
                    // Example: three coupons with row 1 selected. Tapping row 1 clears every flag.
                    // Tapping row 2 instead leaves only row 2 set. The captured position is
                    // refreshed on every rebind that notifyDataSetChanged triggers.
                    if (position == i) {
                        list.get(i).isSelect = !list.get(i).isSelect;
                    } else {
                        list.get(i).isSelect = false;
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The selected state is reapplied on every bind, so a recycled view never keeps the
        // previous row's checkbox state.
        checkView.setSelected(item.isSelect);
    }

    @Override
    public int getLayoutResId(CouponsListEntity item, int position) {
        return R.layout.item_coupons_select_layout;
    }

}
