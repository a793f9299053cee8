/*
 * Renders a list of goods inside this LinearLayout in one of two forms, chosen by list size. A
 * single entry becomes a full VerticalGoodsLayout; two or more entries, or an empty list, become a
 * row of square thumbnails inflated from layout_multi_goods. setData takes shopping-cart entries
 * through initGood/initGoods, and setGoodsData takes order goods through
 * initOrderGood/initOrderGoods. imgSize and giftSize are read once in the constructor and size
 * every thumbnail and gift badge.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;

import java.util.List;

/**
 * 多个商品可水平滑动的商品Item
 */

public class HorizontalGoods extends LinearLayout {
    /**
     * Side length in pixels of each square thumbnail.
     */
    public int imgSize;
    /**
     * Side length in pixels of the gift badge laid over order thumbnails.
     */
    public int giftSize;

    public HorizontalGoods(Context context) {
        this(context, null);
    }

    public HorizontalGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        imgSize = (int) context.getResources().getDimension(R.dimen.img_height);
        giftSize = (int) context.getResources().getDimension(R.dimen.dp_15);
    }

    /**
     * A null list leaves the view untouched. This path does not remove earlier children, so each
     * call adds another row below the existing ones. An empty list still reaches initGoods and
     * adds an empty thumbnail row.
     */
    public void setData(List<ShopCartGoodEntity> list) {
        if (list == null) return;
        if (list.size() == 1) {
            ShopCartGoodEntity entity = list.get(0);
            initGood(entity);
        } else {
            initGoods(list);
        }
    }

    /**
     * Only entries with selected set get a thumbnail, so a cart of three items with one selected
     * shows one image. All images share one params object whose 20px right margin spaces them
     * apart.
     */
    private void initGoods(List<ShopCartGoodEntity> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_multi_goods, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llayout_goods);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.setMargins(0, 0, 20, 0);
        for (ShopCartGoodEntity item : list) {
            if (item.selected) {
                FrescoImageView img = new FrescoImageView(getContext());
                img.setLayoutParams(params);
                img.setImageURI(item.product.photo.thumb);
                layout.addView(img);
            }
        }
        // The view was inflated without a parent, so its size has to be set here before it is
        // added.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT));
        addView(view);

    }

    private void initGood(ShopCartGoodEntity entity) {
        VerticalGoodsLayout cartGoodsLayout = new VerticalGoodsLayout(getContext());
        cartGoodsLayout.setCartGoodsData(entity);
        addView(cartGoodsLayout);
    }

    /**
     * Unlike setData, this clears previous children first, so repeated calls replace the row.
     */
    public void setGoodsData(List<OrderSubmitEntity.Goods> list) {
        if (list == null) return;
        removeAllViews();
        if (list.size() == 1) {
            OrderSubmitEntity.Goods entity = list.get(0);
            initOrderGood(entity);
        } else {
            initOrderGoods(list);
        }
    }

    private void initOrderGoods(List<OrderSubmitEntity.Goods> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_multi_goods, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llayout_goods);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.setMargins(0, 0, 20, 0);
        // Every item is shown whether or not it is selected. Each sits in a FrameLayout so the
        // gift icon can overlay the top-left corner of the image.
        for (OrderSubmitEntity.Goods item : list) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            FrescoImageView img = new FrescoImageView(getContext());
            frameLayout.setLayoutParams(params);
            // With no photos the image stays empty, but its slot still takes space.
            if (item.product.photos != null && !item.product.photos.isEmpty()) {
                img.setImageURI(item.product.photos.get(0).large);
            }
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new FrameLayout.LayoutParams(giftSize, giftSize));
            iv.setImageResource(R.drawable.ic_goods_send);
            frameLayout.addView(img);
            frameLayout.addView(iv);
            // The badge shows only when is_gift_new is 1; any other value hides it without
            // reserving space.
            iv.setVisibility(item.is_gift_new == 1 ? VISIBLE : GONE);
            layout.addView(frameLayout);
        }

        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT));
        addView(view);
    }

    private void initOrderGood(OrderSubmitEntity.Goods entity) {
        VerticalGoodsLayout cartGoodsLayout = new VerticalGoodsLayout(getContext());
        cartGoodsLayout.setGoodsData(entity);
        addView(cartGoodsLayout);
    }
}
