/*
 * Lists coin records in one fixed row layout, showing each entry's description, coin amount and
 * creation date.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CoinsListEntity;
import com.jalvivio.nhx.utils.TimeUtils;

public class CoinsAdapter extends CommRecyclerAdapter<CoinsListEntity> {

    private Context context;

    public CoinsAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CoinsListEntity item, int position) {
        helper.setText(R.id.item_coins_name, item.desc);
        helper.setText(R.id.item_coins_value, item.coins);
        // created_at goes through TimeUtils.seconds2String with the pattern yyyy-MM-dd, so only
        // the date is shown and the time of day is dropped.
        helper.setText(R.id.item_coins_time, TimeUtils.seconds2String(item.created_at, "yyyy-MM-dd"));
    }

    @Override
    public int getLayoutResId(CoinsListEntity t, int position) {
        return R.layout.item_coins_layout;
    }


}
