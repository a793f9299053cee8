/*
 * Binds a grid of products for VideoActivity. onCreateViewHolder inflates
 * item_video_goods_grid_layout. onBindViewHolder sizes the row, fills in the name, thumbnail and
 * current price, and wires two click targets when the product id is nonzero. The add text reports
 * the row position to itemClickListener, guarded by KeyboardUtils.isClickAllowed(), and the row
 * body opens GoodsHomeActivity with the id in the "good_id" extra. The goods list is shared with
 * the caller and read again whenever a row is tapped.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.home.view.VideoActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * T is used only by getItem's unchecked cast of a Products element, so any T other than Products
 * fails with ClassCastException at the caller.
 */
public class VideoFooterSmallAdapter<T> extends RecyclerView.Adapter {

    List<Products> goods;

    VideoActivity mActivity;
    /**
     * There is no setter; callers assign this public field, and while it is null, add taps do
     * nothing.
     */
    public OnItemClickListener itemClickListener;
    private static final String TAG = "VideoFooterSmallAdapter";


    public VideoFooterSmallAdapter(VideoActivity context, List<Products>
            goods) {
        mActivity = context;
        this.goods = goods;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so row sizing comes
        // from onBindViewHolder instead.
        View view = LayoutInflater.from(mActivity).inflate(R.layout
                        .item_video_goods_grid_layout,
                null,
                false);
        return new IndexSmallholder(mActivity, view, this);
    }

    /**
     * Positions at or above size() give null rather than an exception; with 2 products, getItem(2)
     * returns null.
     */
    public T getItem(int position) {
        return position >= goods.size() ? null : (T) goods.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        IndexSmallholder smallholder = (IndexSmallholder) holder;
        // Integer math gives three quarters of the screen width: 720 px wide gives 720 * 12 / 16 =
        // 540 px.
        int itemHeight = DisplayUtils.getScreenWidth(mActivity) * 12 / 16;
        smallholder.llayout_goods.setLayoutParams(new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
        if (goods != null) {
            smallholder.tv_right_title.setText(goods.get(position).name);
            // default_photo must be non-null for every product, as thumb is read from it directly.
            smallholder.img_left.setImageURI(goods.get(position).default_photo.thumb);
            smallholder.tv_price.setPrice(goods.get(position).current_price);
        }

        // Products with id 0 get no listeners from this bind, and a recycled row loses its old ones.
        if (goods.get(position).id != 0) {
            smallholder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is forwarded only when a listener is set and
                    // KeyboardUtils.isClickAllowed() returns true. A tap that fails the check is
                    // dropped, not queued.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                        // Reports the position fixed at bind time, so the list must be rebound
                        // after structural changes for it to stay accurate.
                        itemClickListener.onItemClick(position);
                    }

                }
            });

            smallholder.llayout_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Read at tap time from the live list at the bound position, not from a copy
                    // taken during binding.
                    bundle.putInt("good_id", goods.get(position).id);

                    Intent intent = new Intent(mActivity, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            smallholder.tv_add.setOnClickListener(null);
            smallholder.llayout_goods.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    /**
     * Holds the views the constructor finds; fields it leaves unassigned, like iv_small_item and
     * rl_red_envelope, are null.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_small_item;
        FrescoImageView img_left;
        LinearLayout llayout_goods;
        PriceTextView tv_price;
        TextView tv_add;
        TextView tv_right_title;
        TextView tv_shop_price;
        TextView tv_red_envelope;
        RelativeLayout rl_red_envelope;

        public IndexSmallholder(final Context context, View itemView, final
        VideoFooterSmallAdapter smallAdapter) {
            super(itemView);

            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.img_left);
            tv_right_title = (TextView) itemView.findViewById(R.id.tv_right_title);
            tv_price = (PriceTextView) itemView.findViewById(R.id.tv_price);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);

        }

    }


}
