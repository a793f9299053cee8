/*
 * Shows one past live session per row with its title, gift income, count of linked goods, and
 * start and end times. When the session has goods, a nested horizontal list of their images is
 * built inside the row. Otherwise that list is hidden. The divider is left off the last row, and a
 * row tap goes to itemClickListener by position when a listener is set.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.utils.TimeUtils;

public class LiveContentRecordAdapter extends CommRecyclerAdapter<LiveRoomEntity> {
    private Context context;
    public LiveContentRecordAdapter(@NonNull Context context) {

        super(context,R.layout.item_mine_live_layout);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final LiveRoomEntity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_gift_income, item.gift_income);
        // A null goods list shows "0", and otherwise the list size, so the count text is never
        // empty.
        if (null != item.relation_goods)
            helper.setText(R.id.tv_goods_count, String.valueOf(item.relation_goods.size()));
        else
            helper.setText(R.id.tv_goods_count, "0");

        // Times are in seconds (seconds2String multiplies by 1000) and shown to the minute.
        helper.setText(R.id.tv_start_time, TimeUtils.seconds2String(item.live_start_time,"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_end_time, TimeUtils.seconds2String(item.live_end_time,"yyyy-MM-dd HH:mm"));
        //商品列表
        RecyclerView recyclerSub = helper.getView(R.id.recyclerview_goods);
        // Both a null list and an empty list hide the nested view, which also clears what a
        // recycled row showed before.
        if (item.relation_goods != null && !item.relation_goods.isEmpty()) {
            recyclerSub.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and a new sub-adapter are made on every bind, so
            // nothing carries over from the item a recycled row held before.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerSub.setLayoutManager(manager);
            LiveContentRecordSubAdapter subAdapter = new LiveContentRecordSubAdapter(context);
            // The sub-adapter is filled before it is attached, so the nested list draws with its
            // data on its first layout.
            subAdapter.replaceAll(item.relation_goods);
            recyclerSub.setAdapter(subAdapter);
        } else {
            recyclerSub.setVisibility(View.GONE);
        }

        // The divider is hidden only when the position equals getItemCount() - 1.
        helper.setVisible(R.id.diver, position != getItemCount() - 1);

        helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
