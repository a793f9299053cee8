/*
 * Shows one goods image per item inside the nested horizontal list of a live session row. Rows
 * have no click handling.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.LiveGoodsEntity;

public class LiveContentRecordSubAdapter extends CommRecyclerAdapter<LiveGoodsEntity> {

    private Context context;

    public LiveContentRecordSubAdapter(@NonNull Context context) {
        super(context, R.layout.item_mine_live_sub_layout);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, LiveGoodsEntity item, final int position) {
        helper.setImageUri(R.id.iv_sub_goods, item.goods_img);
    }
}
