/*
 * Binds RelationGoodEntity items for VideoActivity, picking the list or grid item layout from the
 * inherited showList flag. It then sets the image, the name in two text views, a struck-through
 * shop price and the PriceTextView price. The only click target, llayout_goods, reports the row
 * position to itemClickListener when one is set.
 */
package com.jalvivio.nhx.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.ui.home.view.VideoActivity;
import com.jalvivio.nhx.widgets.PriceTextView;

public class VideoGoodsOneAdapter extends CommRecyclerAdapter<RelationGoodEntity> {

    private VideoActivity context;
    private OnItemClickListener itemClickListener;

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Any layout returned must hold all ids used in onUpdate, such as tv_property and
     * tv_shop_price, because binding does not vary with the layout.
     */
    @Override
    public int getLayoutResId(RelationGoodEntity entity, int position) {

        if (showList) {
            return R.layout.item_goods_list_layout;
        }
        return R.layout.item_goods_grid_layout;
    }

    public VideoGoodsOneAdapter(@NonNull VideoActivity context) {
        super(context);
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final RelationGoodEntity entity, final int position) {
        if (entity.goods_img != null) {
            helper.setImageUri(R.id.img_left, entity.goods_img);
        } else {
            helper.setImageUri(R.id.img_left, null);
        }

        TextView shopPriceView = helper.getView(R.id.tv_shop_price);
        // setFlags overwrites every paint flag with strike-through only; setAntiAlias then turns
        // smoothing back on.
        shopPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shopPriceView.getPaint().setAntiAlias(true);
        shopPriceView.setText(String.valueOf(entity.shop_price));

        helper.setText(R.id.tv_right_title, entity.goods_name);
        // tv_property mirrors the name; null becomes empty text rather than being passed on.
        if (entity.goods_name != null) {
            helper.setText(R.id.tv_property, entity.goods_name);
        } else {
            helper.setText(R.id.tv_property, "");
        }
        ((PriceTextView) helper.getView(R.id.tv_price)).setPrice(entity.shop_price);

        // The position is fixed when the row is bound, while the listener field is read only at
        // tap time.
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
