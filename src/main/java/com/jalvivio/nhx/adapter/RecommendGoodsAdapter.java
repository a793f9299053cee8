/*
 * Binds recommended goods into layout_recommend_goods_item cells, with name, large cover and
 * current price only. Tapping a cell opens GoodsHomeActivity for that goods id under "good_id".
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

public class RecommendGoodsAdapter extends CommRecyclerAdapter<GoodsListEntity> {


    /**
     * Needed to create and start the Intent from the click listener.
     */
    private Context context;

    public RecommendGoodsAdapter(@NonNull Context context) {
        super(context, R.layout.layout_recommend_goods_item);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsListEntity item, int position) {
        helper.setText(R.id.tv_name, item.name);
        // The name, price and click listener are set even when there is no photo; only the cover
        // is cleared.
        helper.setImageUri(R.id.img_cover, item.photo != null ? item.photo.large : null);
        PriceTextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setPrice(item.current_price);

        // The listener is replaced on every bind and captures this item, so recycled cells open
        // the goods they display.
        helper.setOnClickListener(R.id.ll_good_re_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("good_id", item.id);
                Intent intent = new Intent(context, GoodsHomeActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
