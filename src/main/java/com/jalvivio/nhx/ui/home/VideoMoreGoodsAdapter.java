/*
 * Binds related-goods rows: image, name, price, and an action button whose label and tap depend on
 * where the item comes from. Own-shop items report the add tap through the item click listener and
 * open the goods page when the row is tapped. Items from any other source open their link through
 * TaoBaoUtils from both the row and the button.
 */
package com.jalvivio.nhx.ui.home;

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

public class VideoMoreGoodsAdapter extends CommRecyclerAdapter<RelationGoodEntity> {
    private Context context;
    /**
     * Kept in this class because onUpdate reads this field when an add button is tapped.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public VideoMoreGoodsAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final RelationGoodEntity item, final int position) {
        // Any value other than 0 takes the else branch. Both branches set the button text and both
        // listeners because rows are reused, and this overwrites those left by the item bound
        // before.
        if (item.outside_goods == 0) {//数据来源（0：本店，1：淘宝）
            helper.setText(R.id.tv_add, context.getString(R.string.shop_cart_btn));
            helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires only when isClickAllowed returns true, and the listener receives the
                    // position, not the item.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            // A tap on the row opens GoodsHomeActivity with the goods id under the key "good_id".
            helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("good_id", item.goods_id);
                    Intent intent = new Intent(context, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            // In this branch the row and the button behave the same: both open item.link.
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
        // Image, name and price are set for every item, whatever its source.
        helper.setImageUri(R.id.img_left, item.goods_img);
        helper.setText(R.id.tv_name, item.goods_name);
        ((PriceTextView) helper.getView(R.id.tv_price)).setPrice(item.shop_price);
    }
}
