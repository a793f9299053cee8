/*
 * Binds RelationGoodEntity items through the base CommRecyclerAdapter, switching per item on
 * outside_goods. When it is 0, the button reads shop_cart_btn and reports the row position to the
 * click listener, and the root opens GoodsHomeActivity with goods_id as "good_id". Otherwise both
 * the button and the root hand item.link to TaoBaoUtils.launchTaoBao, and the button reads
 * go_detail_page. Image, name and price are set the same way in both cases.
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
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.TaoBaoUtils;
import com.jalvivio.nhx.widgets.PriceTextView;

public class VideoGoodsAdapter extends CommRecyclerAdapter<RelationGoodEntity> {

    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * Stored in this class's own field, which the add handler reads at tap time, so setting it
     * after binding still takes effect.
     */
    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * context is used for strings and for startActivity with no FLAG_ACTIVITY_NEW_TASK, so it is
     * expected to be an Activity.
     */
    public VideoGoodsAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final RelationGoodEntity item, final int
            position) {

        // Both branches set listeners on the same two views, so a recycled row never keeps a
        // handler from the other kind of item.
        if (item.outside_goods == 0) {
            helper.setText(R.id.tv_add, context.getString(R.string.shop_cart_btn));

            helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Add to cart is reported by position, and only when
                    // KeyboardUtils.isClickAllowed() returns true.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Uses the entity's goods_id, not the row position, so the page opened does
                    // not depend on list order.
                    bundle.putInt("good_id", item.goods_id);

                    Intent intent = new Intent(context, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {

            helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaoBaoUtils.launchTaoBao(context, item.link);
                }
            });

            helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaoBaoUtils.launchTaoBao(context, item.link);
                }
            });
            helper.setText(R.id.tv_add, context.getString(R.string.go_detail_page));
        }
        helper.setImageUri(R.id.img_left, item.goods_img);
        helper.setText(R.id.tv_name, item.goods_name);
        ((PriceTextView) helper.getView(R.id.tv_price)).setPrice(item.shop_price);


    }
}
