/*
 * Binds RelationGoodEntity items in either the list or the grid item layout, chosen by the
 * inherited showList flag, and fills the image, titles and prices the same way in both. A tap on
 * llayout_goods reports the row position to the click listener, with no KeyboardUtils check.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.widgets.PriceTextView;

public class VideoGoodsNormalAdapter extends CommRecyclerAdapter<RelationGoodEntity> {

    private Context context;
    private OnItemClickListener itemClickListener;

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Both layouts returned here must contain every view id onUpdate uses, since the same binding
     * runs for either.
     */
    @Override
    public int getLayoutResId(RelationGoodEntity entity, int position) {

        if (showList) {
            return R.layout.item_goods_list_layout;
        }
        return R.layout.item_goods_grid_layout;
    }

    public VideoGoodsNormalAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final RelationGoodEntity entity, final int position) {

        if (entity.goods_img != null) {
            helper.setImageUri(R.id.img_left, entity.goods_img);
        } else {
            helper.setImageUri(R.id.img_left, null);
        }

        TextView shopPriceView = helper.getView(R.id.tv_shop_price);
        // setFlags replaces the whole flag set with strike-through alone, so the next line adds
        // anti-aliasing back; the paint ends with both flags.
        shopPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shopPriceView.getPaint().setAntiAlias(true);
        shopPriceView.setText(String.valueOf(entity.shop_price));

        helper.setText(R.id.tv_right_title, entity.goods_name);
        if (entity.goods_name != null) {
            // tv_property gets the same name as tv_right_title; a null name becomes an empty
            // string here.
            helper.setText(R.id.tv_property, entity.goods_name);
        } else {
            helper.setText(R.id.tv_property, "");
        }
        ((PriceTextView) helper.getView(R.id.tv_price)).setPrice(entity.shop_price);

        helper.setOnClickListener(R.id.llayout_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
