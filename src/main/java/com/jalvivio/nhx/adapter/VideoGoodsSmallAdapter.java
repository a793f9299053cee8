/*
 * Shows related goods in a RecyclerView, one item_more_goods_list_layout row per
 * RelationGoodEntity. onCreateViewHolder inflates a row, and IndexSmallholder looks up its views
 * once. onBindViewHolder then sizes the row, fills in name, price and image, and attaches click
 * handlers chosen by outside_goods. The adapter keeps the list reference it was given, so
 * getItemCount, getItem and every handler read the list's current contents. Add-button clicks go
 * through the listener set with setItemClickListener; row clicks start an activity or open the
 * item's link directly.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.home.view.VideoActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.TaoBaoUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * T is used only by getItem, which makes an unchecked cast of a list entry to it. The
 * View.OnClickListener this class implements forwards each click to mListener.
 */
public class VideoGoodsSmallAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
    VideoActivity mActivity;
    List<RelationGoodEntity> goods;
    /**
     * May be null; both add-button handlers check it before doing anything.
     */
    public OnItemClickListener itemClickListener;
    private MyClickListener mListener;


    public VideoGoodsSmallAdapter(VideoActivity activity, List<RelationGoodEntity> list) {
        this.mActivity = activity;
        this.goods = list;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Callback that receives the clicked view from this adapter's onClick.
     */
    public interface MyClickListener {
        void clickListener(View v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the layout_ attributes on the row's XML root are not applied at
        // inflation, so RecyclerView gives the row its default layout params.
        View mainView = LayoutInflater.from(mActivity).inflate(
                R.layout.item_more_goods_list_layout, null, false);

        return new IndexSmallholder(mActivity, mainView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int iv_height;
        IndexSmallholder smallHolder = (IndexSmallholder) holder;
        // Row height is a quarter of the screen width, in integer pixels: on a 1080-pixel-wide
        // screen, 1080 * 1 / 4 = 270.
        iv_height = DisplayUtils.getScreenWidth(mActivity) * 1 / 4;
        // The params are replaced on every bind, so each row gets the same height; the width fills
        // the parent.
        smallHolder.llayout_goods.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iv_height));

        // Name and price are set on every bind. The image is cleared when goods_img is null, so a
        // recycled holder never keeps what the earlier bound item showed.
        smallHolder.tv_right_title.setText(goods.get(position).goods_name);
        smallHolder.tv_price.setPrice(goods.get(position).shop_price);
        if (goods.get(position).goods_img != null) {
            smallHolder.img_left.setImageURI(goods.get(position).goods_img);
        } else {
            smallHolder.img_left.setImageURI((Uri) null);
        }
        // When outside_goods is 0, the button shows the cart label and reports the position, and
        // the row opens GoodsHomeActivity. With any other value, the button shows the detail
        // label, and both the row and the button open the item's link.
        if (goods.get(position).outside_goods == 0) {
            smallHolder.tv_add.setText(mActivity.getString(R.string.shop_cart_btn));
            smallHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position captured at bind time. Clicks do nothing when
                    // no listener is set or when isClickAllowed() returns false.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            smallHolder.llayout_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The goods id goes under the key "good_id"; position is the value captured
                    // when this row was bound.
                    bundle.putInt("good_id", goods.get(position).goods_id);
                    Intent intent = new Intent(mActivity, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        }else{
            smallHolder.llayout_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click opens the link with no listener or isClickAllowed check.
                    TaoBaoUtils.launchTaoBao(mActivity, goods.get(position).link);
                }
            });
            smallHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link opens only when itemClickListener is set and isClickAllowed()
                    // returns true, though the listener itself is not called.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                        TaoBaoUtils.launchTaoBao(mActivity, goods.get(position).link);
                    }
                }
            });
            smallHolder.tv_add.setText(mActivity.getString(R.string.go_detail_page));
        }

    }

    /**
     * A position at or past the end returns null instead of reading the list.
     */
    public T getItem(int position) {

        if (position >= goods.size()) {
            return null;
        }
        return (T) goods.get(position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    /**
     * Looks up the row's views once, so binding does not call findViewById again; the context and
     * adapter arguments are not stored.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {
        public IndexSmallholder(Context context, View itemView, VideoGoodsSmallAdapter adapter) {
            super(itemView);
            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.img_left);
            tv_right_title = (TextView) itemView.findViewById(R.id.tv_right_title);
            tv_price = (PriceTextView) itemView.findViewById(R.id.tv_price);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
        }

        SimpleDraweeView iv_small_item;
        LinearLayout llayout_goods;
        FrescoImageView img_left;
        TextView tv_right_title;
        PriceTextView tv_price;
        TextView tv_add;

    }

    /**
     * Forwards any click routed to the adapter to mListener.
     */
    @Override
    public void onClick(View v) {
        mListener.clickListener(v);
    }

}
