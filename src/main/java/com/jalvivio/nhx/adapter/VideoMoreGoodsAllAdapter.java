/*
 * Shows related goods in a RecyclerView for NewVideoActivity, one item_more_goods_list_layout row
 * per RelationGoodEntity. onCreateViewHolder inflates a row, and IndexSmallholder finds its views
 * once. onBindViewHolder sizes the row, fills in title, price and image, and attaches click
 * handlers chosen by outside_goods. The adapter keeps the list reference it was given, so counts,
 * getItem and every handler read the list as it is at that moment. Add-button clicks go through
 * the listener set with setItemClickListener; row clicks start GoodsHomeActivity or open the
 * item's link.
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
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.TaoBaoUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * T is used only by getItem's unchecked cast of a list entry.
 */
public class VideoMoreGoodsAllAdapter<T> extends RecyclerView.Adapter {
    NewVideoActivity mActivity;
    List<RelationGoodEntity> goods;
    /**
     * May be null; both add-button handlers check it first.
     */
    public OnItemClickListener itemClickListener;

    public VideoMoreGoodsAllAdapter(NewVideoActivity activity, List<RelationGoodEntity> list) {
        this.mActivity = activity;
        this.goods = list;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the row's XML root layout attributes are not applied, and RecyclerView
        // supplies default layout params.
        View mainView = LayoutInflater.from(mActivity).inflate(
                R.layout.item_more_goods_list_layout, null, false);

        return new IndexSmallholder(mActivity, mainView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int iv_height;
        IndexSmallholder smallHolder = (IndexSmallholder) holder;
        // Row height is two sevenths of the screen width. The multiplication runs before the
        // integer division: 1080 * 2 / 7 = 2160 / 7 = 308 pixels, with the remainder dropped.
        iv_height = DisplayUtils.getScreenWidth(mActivity) * 2 / 7;
        // The width fills the parent, and the params are set again on each bind, so every row has
        // the same height.
        smallHolder.llayout_goods.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iv_height));

        // Title and price are always set; the image is cleared when goods_img is null so a
        // reused holder does not show the previous item's picture.
        smallHolder.tv_right_title.setText(goods.get(position).goods_name);
        smallHolder.tv_price.setPrice(goods.get(position).shop_price);
        if (goods.get(position).goods_img != null) {
            smallHolder.img_left.setImageURI(goods.get(position).goods_img);
        } else {
            // Clearing the drawable keeps a reused row from showing the previous item's picture.
            smallHolder.img_left.setImageDrawable(null);
        }
        // When outside_goods is 0, the button shows the cart label and reports the position, and
        // the row opens GoodsHomeActivity. With any other value, the button shows the detail
        // label, and both the row and the button open the item's link.
        if (goods.get(position).outside_goods == 0) {
            smallHolder.tv_add.setText(mActivity.getString(R.string.shop_cart_btn));
            smallHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when bound. The callback fires only when a
                    // listener exists and isClickAllowed() returns true.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            smallHolder.llayout_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The goods id travels under the key "good_id", using the position captured at
                    // bind time.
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
                    // returns true, though the listener is not called.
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
     * Finds the row's views once so binding can reuse them; the context and adapter arguments are
     * not kept.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {
        public IndexSmallholder(Context context, View itemView, VideoMoreGoodsAllAdapter adapter) {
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
        TextView tv_add;
        RelativeLayout rl_red_envelope;
        TextView tv_red_envelope;
        TextView tv_shop_price;
        PriceTextView tv_price;

    }


}
