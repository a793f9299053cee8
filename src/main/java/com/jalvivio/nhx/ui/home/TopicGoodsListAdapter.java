/*
 * Renders the topic goods that follow the header's top entries, each row showing a rank,
 * thumbnail, name, current price and VIP price. Taps are not acted on here but posted to EventBus
 * as RankGoodEvent: type 1 for the row and type 2 for the buy icon, for TopicDetailActivity to
 * handle.
 */
package com.jalvivio.nhx.ui.home;

import android.content.Context;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.TopicGoodsEntity;
import com.jalvivio.nhx.event.RankGoodEvent;

import org.greenrobot.eventbus.EventBus;

public class TopicGoodsListAdapter extends CommRecyclerAdapter<TopicGoodsEntity> {
    private Context mContext;

    public TopicGoodsListAdapter(Context context) {
        super(context, R.layout.layout_topic_goods_list_item);
        this.mContext = context;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final TopicGoodsEntity item, int position) {
        // Ranks start at 4 because this list holds products from index 3 on, so position 0 shows
        // "4".
        helper.setText(R.id.tv_goods_no, String.valueOf(position + 4));
        helper.setImageUri(R.id.iv_goods_thumb, item.goods_thumb);
        helper.setText(R.id.tv_goods_name, item.goods_name);
        helper.setText(R.id.tv_goods_price, "¥" + item.current_price);
        helper.setText(R.id.tv_goods_vip_price, "¥" + item.vip_price);
        helper.setOnClickListener(R.id.ll_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RankGoodEvent(1, item));
            }
        });
        helper.setOnClickListener(R.id.iv_item_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RankGoodEvent(2, item));

            }
        });
    }
}
