/*
 * Lists the selected goods by name, each with a delete button. A delete removes the row at once,
 * refreshes the whole list and posts a GoodsSelectEvent with the remove code 1, so other listeners
 * can drop the same item.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.event.GoodsSelectEvent;

import org.greenrobot.eventbus.EventBus;

public class LiveGoodsBottomAdapter extends CommRecyclerAdapter<GoodsListEntity> {
    private Context context;

    public LiveGoodsBottomAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsListEntity item, final int position) {
        helper.setText(R.id.tv_right_title, item.name);
        helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured bind-time position is removed, and then every row is rebound so
                // that positions and the last-row divider are right again.
                LiveGoodsBottomAdapter.this.remove(position);
                notifyDataSetChanged();
                EventBus.getDefault().post(new GoodsSelectEvent(item,1));
            }
        });
        // The divider is hidden only on the current last row.
        helper.setVisible(R.id.diver, getItemCount() - 1 != position);
    }


    @Override
    public int getLayoutResId(GoodsListEntity item, int position) {
        return R.layout.item_live_goods_bottom;
    }
}
