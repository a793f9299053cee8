package com.jalvivio.nhx.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.WithdrawalsDetail;

/**
 * Renders each WithdrawalsDetail with the same row layout, layout_withdrawals_detail_item.
 * onUpdate fills five views per row: net amount, diamond count with its unit, gross price,
 * commission and update time.
 */
public class WithdrawalsDetailAdapter extends CommRecyclerAdapter<WithdrawalsDetail> {

    private Context context;
    public WithdrawalsDetailAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, WithdrawalsDetail item, int position) {
        // The net is computed per row as price minus commission. For example, price 50 and
        // commission 2 display as 48.
        helper.setText(R.id.tv_withdrawals_real_amount,"¥ "+String.valueOf(item.price-item.commission));
        helper.setText(R.id.tv_withdrawals_diamond_count,String.valueOf(item.diamonds)+"颗");
        helper.setText(R.id.tv_withdrawals_amount,"¥ "+String.valueOf(item.price));
        helper.setText(R.id.tv_commission_amount,"¥ "+String.valueOf(item.commission));
        // updated_at is shown exactly as received, with no date formatting.
        helper.setText(R.id.tv_withdrawals_time,item.updated_at);
    }

    @Override
    public int getLayoutResId(WithdrawalsDetail item, int position) {
        return R.layout.layout_withdrawals_detail_item;
    }
}
