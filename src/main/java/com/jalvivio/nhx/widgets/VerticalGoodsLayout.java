/*
 * Builds a vertical stack of product rows, each inflated from item_shopcart_property, from order
 * goods, cart entries or one goods-details record. Inflating a row points the view fields at that
 * row's widgets, and the row is filled and added right after, so a row is always inflated before
 * it is filled. The list setters count rows in index and put a one-pixel divider before every row
 * after the first. The single-item setters add one row without a divider and do not touch index.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.utils.UserHelper;

import java.util.List;

/**
 * Description: 商品垂直展示布局View，支持商品属性
 */
public class VerticalGoodsLayout extends LinearLayout {
    private FrescoImageView frescoImageView;

    private ImageView giftImg;
    private TextView nameTv;
    private TextView totalNumTv;
    private PriceTextView priceTv;
    private GoodsDetailsEntity goodsDetails;
    /**
     * Counts rows added by the list setters across all calls. It is never reset, so a second list
     * call puts a divider before its first row too.
     */
    private int index = 0;

    public VerticalGoodsLayout(Context context) {
        this(context, null);
    }

    public VerticalGoodsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reads the fields that the caller has just pointed at the inflated itemView. Only the first
     * photo is shown, at its large size.
     */
    private void setGoodsData(OrderSubmitEntity.Goods goods, View itemView) {
        List<PhotoEntity> list = goods.product.photos;
        if (list != null && !list.isEmpty()) {
            PhotoEntity photoEntity = list.get(0);
            frescoImageView.setImageURI(photoEntity.large);
        }
        if (giftImg != null) {
            // The gift badge is shown only when is_gift_new is 1. A layout without img_gif skips
            // this.
            giftImg.setVisibility(goods.is_gift_new == 1 ? VISIBLE : GONE);
        }
        nameTv.setText(goods.product.name);
        priceTv.setPrice(goods.product.price);
        totalNumTv.setText(getContext().getString(R.string.total_goods_num, goods.total_amount));
        // Example: for three goods, index becomes 1, 2 and 3, so dividers go before the second and
        // third rows only.
        if (index > 1) {
            addView(getLine());
        }
        addView(itemView);
    }

    public void setGoodsData(List<OrderSubmitEntity.Goods> entityList) {
        for (OrderSubmitEntity.Goods goods : entityList) {
            index++;
            // Inflating with a null root ignores the row root's own layout attributes. addView
            // then gives the row this layout's default parameters.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_shopcart_property, null);
            frescoImageView = (FrescoImageView) itemView.findViewById(R.id.img_cover);
            giftImg = (ImageView) itemView.findViewById(R.id.img_gif);
            nameTv = (TextView) itemView.findViewById(R.id.tv_right_title);
            totalNumTv = (TextView) itemView.findViewById(R.id.tv_right_num);
            priceTv = (PriceTextView) itemView.findViewById(R.id.tv_price);
            setGoodsData(goods, itemView);
        }
    }

    public void setCartGoodsData(List<ShopCartGoodEntity> entityList) {
        for (ShopCartGoodEntity goods : entityList) {
            index++;
            // initViews does not look up img_gif, so cart rows never change the gift badge.
            View itemView = initViews();
            if (goods.product.photo != null) {
                frescoImageView.setImageURI(goods.product.photo.thumb);
            }
            nameTv.setText(goods.product.name);
            priceTv.setPrice(goods.product.current_price);
            totalNumTv.setText(getResources().getString(R.string.total_goods_num, goods.amount));
            if (index > 1) {
                addView(getLine());
            }
            addView(itemView);
        }
    }

    public void setGoodsData(OrderSubmitEntity.Goods goods) {
        View itemView = initViews();
        giftImg = (ImageView) itemView.findViewById(R.id.img_gif);
        List<PhotoEntity> list = goods.product.photos;
        // Unlike the list path, this uses the thumbnail and sets no price or count.
        if (list != null && !goods.product.photos.isEmpty()) {
            frescoImageView.setImageURI(goods.product.photos.get(0).thumb);
        }
        nameTv.setText(goods.product.name);
        if (giftImg != null) {
            giftImg.setVisibility(goods.is_gift_new == 1 ? VISIBLE : GONE);
        }
        addView(itemView);
    }

    public void setCartGoodsData(ShopCartGoodEntity cart) {
        View itemView = initViews();
        if (cart.product.photo != null) {
            frescoImageView.setImageURI(cart.product.photo.thumb);
        }
        nameTv.setText(cart.product.name);
        addView(itemView);
    }

    public void setGoodsDetails(GoodsDetailsEntity details) {
        View itemView = initViews();
        if (details.photo != null) {
            frescoImageView.setImageURI(details.photo.thumb);
        }
        nameTv.setText(details.name);
        UserDetailEntity mUserEntity = UserHelper.getUserInfo(itemView.getContext());
        // Members with is_vip equal to 2 see vip_price. Everyone else, including when there is no
        // stored user, sees current_price.
        if (mUserEntity != null && mUserEntity.is_vip == 2) {
            priceTv.setPrice(details.vip_price);
        } else {
            priceTv.setPrice(details.current_price);
        }
        // A goods-details row always shows a count of 1.
        totalNumTv.setText(getResources().getString(R.string.total_goods_num, 1));
        addView(itemView);
    }

    /**
     * Points the view fields at the new row, so each setter must fill the row before the next row
     * is inflated.
     */
    private View initViews() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_shopcart_property, null);
        frescoImageView = (FrescoImageView) itemView.findViewById(R.id.img_cover);
        nameTv = (TextView) itemView.findViewById(R.id.tv_right_title);
        totalNumTv = (TextView) itemView.findViewById(R.id.tv_right_num);
        priceTv = (PriceTextView) itemView.findViewById(R.id.tv_price);
        return itemView;
    }

    /**
     * A full-width divider, 1 pixel high, in the c_e5 color, used between rows of the list
     * setters.
     */
    private View getLine() {
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
                1));
        view.setBackgroundColor(getResources().getColor(R.color.c_e5));
        return view;
    }
}
