/*
 * Builds one vertical row per selected goods item, each with a name, a thumbnail, a price and a
 * delete control. Deleting a row drops the item's id from the static selection map on
 * LiveGoodsActivity and removes only that row from this layout.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.listener.ShopCartSelectListener;
import com.jalvivio.nhx.ui.live.LiveGoodsActivity;

import java.util.List;

public class SelectGoodsLayout extends LinearLayout {

    private ShopCartSelectListener listener;

    public void setListener(ShopCartSelectListener listener) {
        this.listener = listener;
    }

    public SelectGoodsLayout(Context context) {
        this(context, null);
    }

    public SelectGoodsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Gives the layout full width and content height even before a parent assigns its own
        // parameters.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGoodsData(List<GoodsListEntity> list){
        // Clearing first makes each call replace the rows rather than append to them.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final GoodsListEntity goodsListEntity = list.get(i);

            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_goods, null);
            TextView title = view.findViewById(R.id.tv_right_title);
            TextView tv_del = view.findViewById(R.id.tv_del);
            PriceTextView tv_price = view.findViewById(R.id.tv_price);
            FrescoImageView bg = view.findViewById(R.id.img_left);

            title.setText(goodsListEntity.name);
            // The delete view carries its item as a tag so the click code can find which id to
            // drop.
            tv_del.setTag(goodsListEntity);
            tv_del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsListEntity liveGoodsEntity = (GoodsListEntity) v.getTag();
                    // The key check skips the remove when the id is no longer in the map.
                    if (LiveGoodsActivity.selectGoods.containsKey(liveGoodsEntity.id)){
                        LiveGoodsActivity.selectGoods.remove(liveGoodsEntity.id);
                    }

                    // The captured row view lets each delete remove exactly its own row while the
                    // other rows stay in place.
                    SelectGoodsLayout.this.removeView(view);

                }
            });
            // Items without a photo keep whatever image the row layout shows by default.
            if (goodsListEntity.photo != null) {
                bg.setImageURI(goodsListEntity.photo.thumb);
            }

            tv_price.setPrice(goodsListEntity.current_price);
            this.addView(view);
        }
    }


}
