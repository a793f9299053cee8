/*
 * Binds SelectionGoodsListEntity rows as either a list or a grid, chosen by the inherited showList
 * flag. Each row shows the good's photo, a struck-through price, name, sales count, supplier and
 * current price. A tap on the row reports its position to the item-click listener.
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
import com.jalvivio.nhx.entity.SelectionGoodsListEntity;
import com.jalvivio.nhx.widgets.PriceTextView;

public class SelectionGoodsListAdapter extends CommRecyclerAdapter<SelectionGoodsListEntity> {

    private Context context;

    public SelectionGoodsListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(SelectionGoodsListEntity data, int position) {
        if (showList) {
            return R.layout.item_goods_list_layout;
        }
        return R.layout.item_goods_grid_layout;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectionGoodsListEntity item, final int position) {
        if (item.photo.thumb != null) {
            helper.setImageUri(R.id.img_left, item.photo.thumb);
        } else {
            helper.setImageUri(R.id.img_left, null);
        }

        TextView textView = helper.getView(R.id.tv_shop_price);
        // setFlags replaces every paint flag, which drops anti-aliasing, so the next line turns it
        // back on.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        textView.setText(String.valueOf(item.price));
        helper.setText(R.id.tv_right_title, item.name);
        helper.setText(R.id.tv_sale_count, context.getString(R.string.total_sale_count, item.virtual_sales));
        if (item.suppliers_name != null) {
            helper.setText(R.id.tv_property, item.suppliers_name);
        } else {
            // Setting an empty string rather than skipping keeps a recycled row from showing
            // another supplier's name.
            helper.setText(R.id.tv_property, "");
        }
        PriceTextView priceTextView = helper.getView(R.id.tv_price);
        priceTextView.setPrice(item.current_price);

        helper.setOnClickListener(R.id.llayout_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the shop adapters, this click is not filtered through
                // KeyboardUtils.isClickAllowed.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
