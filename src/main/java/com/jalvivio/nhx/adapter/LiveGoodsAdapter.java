/*
 * Lists goods with thumbnail, name and price, plus an add or added button. Whether an item is
 * selected is read from the static map LiveGoodsActivity.selectGoods, keyed by item id. The
 * buttons only post a GoodsSelectEvent on the EventBus. This adapter never changes the map or
 * redraws itself. A tap on the thumbnail goes to itemClickListener by position.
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
import com.jalvivio.nhx.ui.live.LiveGoodsActivity;
import com.jalvivio.nhx.widgets.PriceTextView;

import org.greenrobot.eventbus.EventBus;

public class LiveGoodsAdapter extends CommRecyclerAdapter<GoodsListEntity> {
    private Context context;

    public LiveGoodsAdapter(@NonNull Context context) {
        // No layout is passed here; every row's layout comes from getLayoutResId below.
        super(context);
        this.context = context;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsListEntity item, final int position) {
        // A null photo passes a null uri, so a recycled row does not keep the image of its
        // previous item.
        if (item.photo != null) {
            helper.setImageUri(R.id.img_left, item.photo.thumb);
        } else {
            helper.setImageUri(R.id.img_left, null);
        }

        helper.setText(R.id.tv_right_title, item.name);
        PriceTextView priceTextView = helper.getView(R.id.tv_price);
        priceTextView.setPrice(item.current_price);

        helper.setOnClickListener(R.id.img_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener)
                    itemClickListener.onItemClick(position);
            }
        });

        // Exactly one of the two buttons is shown, and which one depends on whether the id is
        // already a key in the shared map.
        boolean selected=LiveGoodsActivity.selectGoods.containsKey(item.id);
        helper.setVisible(R.id.tv_add,!selected);
        helper.setVisible(R.id.tv_added,selected);

        // 0 = add to the selection, 1 = remove from it
        helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GoodsSelectEvent(item,0));
            }
        });
        helper.setOnClickListener(R.id.tv_added, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GoodsSelectEvent(item,1));
            }
        });
    }

    @Override
    public int getLayoutResId(GoodsListEntity item, int position) {
        return R.layout.item_live_goods;
    }
}
