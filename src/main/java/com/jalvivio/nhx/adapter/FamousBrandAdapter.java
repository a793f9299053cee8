/*
 * Lays out brand goods as fixed-width cells of roughly one third of the screen. Each cell shows a
 * name, thumbnail, price and VIP price. A tap on a cell with a nonzero id opens GoodsHomeActivity
 * with that id. The goods list is held by reference and read again at bind time and click time.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.SelectionPurchasingGoodsEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * T is used only by getItem's unchecked cast of a Goods_info.
 */
public class FamousBrandAdapter<T> extends RecyclerView.Adapter {

    List<SelectionPurchasingGoodsEntity.Goods_info> goods;
    private final Context mContext;
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(
            OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the cell's views once per inflated row, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llayout_goods;
        FrescoImageView img_left;
        TextView tv_right_title;
        PriceTextView tv_price;
        PriceTextView tv_vip_price;
        SimpleDraweeView iv_small_item;

        public ViewHolder(Context context, View itemView, FamousBrandAdapter mAdapter) {
            super(itemView);
            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.img_left);
            tv_right_title = (TextView) itemView.findViewById(R.id.tv_right_title);
            tv_price = (PriceTextView) itemView.findViewById(R.id.tv_price);
            tv_vip_price = (PriceTextView) itemView.findViewById(R.id.tv_vip_price);
        }

    }

    public FamousBrandAdapter(Context mContext, List<SelectionPurchasingGoodsEntity.Goods_info> goods) {
        this.mContext = mContext;
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_famous_goods_grid_layout, null, false);
        return new ViewHolder(mContext, rootView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Integer arithmetic gives one third of the screen width minus 20dp converted to pixels.
        // On a 1080px-wide screen, 1080*1/3 is 360. If dip2px returns 60, the cell is 300px wide.
        int itemWidth = (DisplayUtils.getScreenWidth(mContext) * 1 / 3) - DisplayUtils.dip2px(mContext, 20);
        // New layout params are created on every bind. The height wraps the content, and the width
        // is the value computed above.
        viewHolder.llayout_goods.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every item needs a non-null photo. Name, image and prices are bound for every item; a
        // missing thumbnail URL clears the previous image.
        viewHolder.tv_right_title.setText(goods.get(position).name);
        viewHolder.img_left.setImageURI(goods.get(position).photo.thumb);
        viewHolder.tv_price.setPrice(goods.get(position).current_price);
        viewHolder.tv_vip_price.setPrice(goods.get(position).vip_price);
        // An id of 0 marks an entry that cannot be opened. Clearing the listener stops a recycled
        // holder from keeping the previous item's click.
        if (goods.get(position).id == 0) {
            viewHolder.llayout_goods.setOnClickListener(null);
            return;
        }
        // The listener reads goods.get(position) when clicked, not at bind time. If the list
        // changes in between, it opens whatever entry is now at that index.
        viewHolder.llayout_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("good_id", goods.get(position).id);
                Intent intent = new Intent(mContext, GoodsHomeActivity.class);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return goods.size(), so the adapter needs a non-null list.
        if (goods.size() != 0) {
            return goods.size();
        } else {
            return 0;
        }
    }

    /**
     * Positions at or past the end return null instead of throwing. A negative position still
     * reaches List.get.
     */
    public T getItem(int position) {
        if (position >= goods.size()) {
            return null;
        }
        return (T) goods.get(position);
    }
}
