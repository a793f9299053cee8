/*
 * Shows recommended goods cells in the item_recommend layout through CommRecyclerAdapter, with
 * name, current and VIP price, and a thumbnail cover. Tapping a cell opens GoodsHomeActivity for
 * that goods id.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.widgets.PriceTextView;

public class MeCommendAdapter extends CommRecyclerAdapter<GoodsListEntity> {


    /**
     * Kept so click listeners can build and launch the Intent.
     */
    private Context context;
    public MeCommendAdapter(@NonNull final Context context) {
        super(context, R.layout.item_recommend);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsListEntity item, int position) {
        // An item without a photo gets no cover.
        helper.setText(R.id.tv_name, item.name);
        PriceTextView tv_price = helper.getView(R.id.tv_price);
        PriceTextView tv_vip_price = helper.getView(R.id.tv_vip_price);

        tv_price.setPrice(item.current_price);
        tv_vip_price.setPrice(item.vip_price);

        helper.setImageUri(R.id.img_cover, null != item.photo ? item.photo.thumb : null);

        // The listener is rebound on every update and captures this item, so a recycled cell opens
        // the goods it now shows.
        helper.setOnClickListener(R.id.item_recommend_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id travels under "good_id", the same key the other recommend adapters use
                // for GoodsHomeActivity.
                bundle.putInt("good_id", item.id);
                Intent intent = new Intent(context, GoodsHomeActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
