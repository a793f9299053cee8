/*
 * Binds hot-sale goods into grid cells of one fixed layout. Each cell is half the screen wide, and
 * its margins are mirrored by column. Name, current price, VIP price and thumbnail come from the
 * GoodsListEntity. Click handlers are attached only when the item's id is non-zero: the
 * add-to-cart area reports the position to itemClickListener, and the cell opens GoodsHomeActivity
 * with the goods id.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

public class SellHotAdapter<T> extends CommRecyclerAdapter<GoodsListEntity> {
    /**
     * Set by the host; while it is null, add-to-cart clicks are ignored.
     */
    public OnItemFooterClickListener itemClickListener;
    Context mActivity;

    public SellHotAdapter(Context mActivity) {
        super(mActivity, R.layout.item_sell_hot_goods_grid_layout);
        this.mActivity = mActivity;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsListEntity item, final int position) {
        LinearLayout llayoutGoods = helper.getView(R.id.llayout_goods);
        FrescoImageView mIvLeft = helper.getView(R.id.img_left);
        TextView mTvTitle = helper.getView(R.id.tv_right_title);
        PriceTextView mTvPrice = helper.getView(R.id.tv_price);
        PriceTextView mTvVipPrice = helper.getView(R.id.tv_vip_price);
        LinearLayout mLlAddCart = helper.getView(R.id.ll_add_cart);
        LinearLayout mllBottom = helper.getView(R.id.ll_hot);
        // Each cell takes half the screen width, e.g. 540 px on a 1080 px screen.
        int mGridLeftWidth = DisplayUtils.getScreenWidth(mActivity) * 1 / 2;
        llayoutGoods.setLayoutParams(new RelativeLayout.LayoutParams(mGridLeftWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) mllBottom.getLayoutParams();
        // In the two-column grid that the featured feed sets up, even positions sit on the left
        // and get 10dp outside and 5dp inside, while odd positions get the mirror. This gives 10dp
        // at both outer edges and 10dp between the columns.
        if (position % 2 == 0) {
            mlp.leftMargin = DisplayUtils.dip2px(mActivity, 10);
            mlp.rightMargin = DisplayUtils.dip2px(mActivity, 5);
        } else {
            mlp.leftMargin = DisplayUtils.dip2px(mActivity, 5);
            mlp.rightMargin = DisplayUtils.dip2px(mActivity, 10);
        }
        mllBottom.setLayoutParams(mlp);
        if (item != null) {
            mTvTitle.setText(item.name);
            mTvPrice.setPrice(item.current_price);
            mTvVipPrice.setPrice(item.vip_price);
        }
        if (item.photo.thumb != null) {
            mIvLeft.setImageURI(item.photo.thumb);
        }
        // An id of 0 gets no handlers, and both listeners are set to null so a recycled cell does
        // not keep a previous item's clicks.
        if (item.id != 0) {
            mLlAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemFooterClick(position);
                }
            });
            llayoutGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The goods detail screen reads the id under the key "good_id".
                    bundle.putInt("good_id", item.id);
                    Intent intent = new Intent(mActivity, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            mLlAddCart.setOnClickListener(null);
            llayoutGoods.setOnClickListener(null);
        }
    }


}
