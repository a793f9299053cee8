/*
 * Shows a grid of products under a video. Each row is sized from the screen width, filled with the
 * product's name, thumbnail and current price, and given two click handlers when the product id is
 * nonzero. A tap on the add area reports the row position to the OnItemFooterClickListener set
 * through setItemFooterClickListener. A tap on the row body opens GoodsHomeActivity with the
 * product id in the "good_id" extra. The goods list is held by reference and read again at click
 * time.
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
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * T exists only for getItem, which casts a Products element to T unchecked, so a caller that picks
 * any T other than Products gets a ClassCastException where it uses the result.
 */
public class VideoFooterGoodsAdapter<T> extends RecyclerView.Adapter {


    List<Products> goods;

    NewVideoActivity mActivity;
    /**
     * Public and also settable through setItemFooterClickListener; it is read when the add area is
     * tapped, so a listener set after binding still receives taps.
     */
    public OnItemFooterClickListener itemClickListener;

    public void setItemFooterClickListener(OnItemFooterClickListener itemFooterClickListener) {
        this.itemClickListener = itemFooterClickListener;
    }


    public VideoFooterGoodsAdapter(NewVideoActivity context, List<Products>
            goods) {
        mActivity = context;
        this.goods = goods;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout
                        .item_video_goods_grid_layout,
                null,
                false);
        return new IndexSmallholder(mActivity, view, this);
    }

    /**
     * Returns null for a position at or past the end, e.g. size 3 and position 3; a negative
     * position reaches goods.get and throws IndexOutOfBoundsException.
     */
    public T getItem(int position) {
        return position >= goods.size() ? null : (T) goods.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        IndexSmallholder smallholder = (IndexSmallholder) holder;


        // Rows are three quarters of the screen width tall: 1080 px wide gives 1080 * 12 / 16 =
        // 810 px.
        int itemHeight = DisplayUtils.getScreenWidth(mActivity) * 12 / 16;
        smallholder.llayout_goods.setLayoutParams(new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
        if (goods != null) {
            smallholder.tv_right_title.setText(goods.get(position).name);
            // Each product needs a non-null default_photo, since thumb is read from it without a
            // check.
            smallholder.img_left.setImageURI(goods.get(position).default_photo.thumb);
            smallholder.tv_price.setPrice(goods.get(position).current_price);

        }

        // Only products with a nonzero id get click handlers here. A row with id 0 clears them.
        if (goods.get(position).id != 0) {
            smallholder.ll_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // position is the value captured at bind time, so after items are inserted
                        // or removed the adapter must rebind for it to match the product shown.
                        itemClickListener.onItemFooterClick(position);
                    }

                }
            });

            smallholder.llayout_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The product is looked up from the list when tapped, not when bound, so the
                    // id sent is whatever sits at the captured position at that moment.
                    bundle.putInt("good_id", goods.get(position).id);

                    Intent intent = new Intent(mActivity, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            smallholder.ll_add.setOnClickListener(null);
            smallholder.llayout_goods.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    /**
     * ll_add is found under R.id.ll_add_cart; views not looked up here, such as iv_small_item,
     * tv_red_envelope and rl_red_envelope, stay null.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_small_item;
        FrescoImageView img_left;
        LinearLayout llayout_goods,ll_add;
        PriceTextView tv_price;
        TextView tv_add;
        TextView tv_right_title;
        TextView tv_shop_price;
        TextView tv_red_envelope;
        RelativeLayout rl_red_envelope;

        public IndexSmallholder(final Context context, View itemView, final
        VideoFooterGoodsAdapter smallAdapter) {
            super(itemView);

            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.img_left);
            tv_right_title = (TextView) itemView.findViewById(R.id.tv_right_title);
            tv_price = (PriceTextView) itemView.findViewById(R.id.tv_price);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            ll_add = (LinearLayout) itemView.findViewById(R.id.ll_add_cart);


        }

    }


}
