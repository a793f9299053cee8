/*
 * Binds goods to either list or grid rows. The inherited showList flag picks the layout and also
 * whether supplier, comment count and review rate are shown. Image, prices, name and sales count
 * are bound in both modes. A tap on the goods area reports the row position to the item click
 * listener.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.widgets.PriceTextView;

public class GoodsListAdapter extends CommRecyclerAdapter<GoodsListEntity> {

    private Context context;

    public GoodsListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(GoodsListEntity item, int position) {
        // Both layouts must contain every view id bound in onUpdate, including those used only in
        // list mode.
        return showList ? R.layout.item_goods_list_layout2 : R.layout.item_goods_grid_layout2;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, GoodsListEntity item, final int position) {
        // A null photo clears the image, so a recycled row never shows the previous item's
        // picture.
        if (item.photo != null) {
            helper.setImageUri(R.id.img_left, item.photo.thumb);
        } else {
            helper.setImageUri(R.id.img_left, null);
        }
        PriceTextView priceTextView = helper.getView(R.id.tv_vip_price);
        priceTextView.setPrice(item.vip_price);
        helper.setText(R.id.tv_right_title, item.name);
        // virtual_sales is formatted through the total_sale_count resource.
        helper.setText(R.id.tv_sale_count, context.getString(R.string.total_sale_count, item.virtual_sales));
        // A null supplier name becomes an empty string, so a recycled row does not keep the old
        // text.
        if (item.suppliers_name != null) {
            helper.setText(R.id.tv_property, item.suppliers_name);
        } else {
            helper.setText(R.id.tv_property, "");
        }
        PriceTextView priceView = helper.getView(R.id.tv_price);
        priceView.setPrice(item.current_price);
        helper.setOnClickListener(R.id.llayout_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // Only list mode fills these. For example, comment_count 12 gives "12条评论".
        if (showList) {
            helper.setText(R.id.tv_good_comment_count, item.comment_count + "条评论");
            helper.setText(R.id.tv_good_comment_rate, item.review_rate + "好评");
        }
        // The supplier line shows in list mode and is hidden in grid mode.
        helper.setVisible(R.id.tv_property, showList);
    }
}
