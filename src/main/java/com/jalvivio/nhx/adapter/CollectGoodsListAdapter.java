/*
 * Binds collected goods into rows that use a list or grid layout, depending on the inherited
 * showList flag. Each row shows the image, name, sales count, supplier, the struck-through
 * original price and the current price. Tapping the add control reports the row position to the
 * inherited item click listener. Tapping the row body opens the goods page for that item's id.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.widgets.PriceTextView;

public class CollectGoodsListAdapter extends CommRecyclerAdapter<GoodsListEntity> {

    private Context context;

    public CollectGoodsListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(GoodsListEntity item, int position) {

        if (showList) {
            return R.layout.item_collect_goods_list_layout;
        }
        return R.layout.item_goods_grid_layout;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsListEntity item, final int position) {

        if (item.photo != null) {
            helper.setImageUri(R.id.img_left, item.photo.thumb);
        } else {
            helper.setImageUri(R.id.img_left, null);
        }
        TextView tv = helper.getView(R.id.tv_shop_price);
        // setFlags replaces every paint flag with strike-through alone, anti-aliasing included, so
        // anti-aliasing has to be switched back on after it.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
        tv.setText(String.valueOf(item.price));
        helper.setText(R.id.tv_right_title, item.name);
        helper.setText(R.id.tv_sale_count, context.getString(R.string.total_sale_count, item.virtual_sales));
        if (item.suppliers_name != null) {
            helper.setText(R.id.tv_property, item.suppliers_name);
        } else {
            // An empty string is set rather than skipping the call, so a reused row does not keep
            // the previous item's supplier.
            helper.setText(R.id.tv_property, "");
        }
        PriceTextView priceTV = helper.getView(R.id.tv_price);
        priceTV.setPrice(item.current_price);
        helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    // position is captured when the row is bound, so the value reported is the
                    // row's position at that bind.
                    itemClickListener.onItemClick(position);
                }
            }
        });
        helper.setOnClickListener(R.id.llayout_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("good_id", item.id);

                Intent intent = new Intent(context, GoodsHomeActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


    }
}
