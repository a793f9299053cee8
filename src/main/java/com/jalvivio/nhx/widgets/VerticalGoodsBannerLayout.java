/*
 * Builds a vertical stack of product rows, inflating one row per item and filling its image, name,
 * price and quantity from order goods, cart entries or a goods detail entity. initViews inflates a
 * row and repoints the shared view fields at that row's children, so each fill must run right
 * after its own initViews call. The index counter, kept across calls, makes the list setters put a
 * 1-pixel divider before every row but the first. Each call appends rows without clearing existing
 * ones.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.entity.PickItemEntry;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.utils.UserHelper;

import java.util.List;

public class VerticalGoodsBannerLayout extends LinearLayout {
    private FrescoImageView frescoImageView;
    private TextView nameTv;
    private PriceTextView priceTv;
    private TextView totalNumTv;
    private GoodsDetailsEntity goodsDetails;
    /**
     * Counts rows added by the two list setters and is never reset. For example, after a two-item
     * list, index is 2, so the first row of a later list sees 3 and also gets a divider.
     */
    private int index = 0;

    public VerticalGoodsBannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
    }

    public VerticalGoodsBannerLayout(Context context) {
        this(context, null);
    }

    public void setGoodsData(List<OrderSubmitEntity.Goods> list) {
        for (OrderSubmitEntity.Goods g : list) {
            // Incremented before the row is filled, so the first row of a fresh layout sees 1 in
            // the divider check.
            index++;
            View view = initViews();
            setGoodsData(g, view);
        }
    }

    private void setGoodsData(OrderSubmitEntity.Goods g, View view) {
        // Only the first photo is used, at its large size; a null or empty list leaves the image
        // unset.
        List<PhotoEntity> photos = g.product.photos;
        if (photos != null && !photos.isEmpty()) {
            PhotoEntity photoEntity = photos.get(0);
            frescoImageView.setImageURI(photoEntity.large);
        }
        nameTv.setText(g.product.name);
        priceTv.setPrice(g.product.price);
        totalNumTv.setText(getContext().getString(R.string.total_goods_num, g.total_amount));
        // The divider is added before the row, so it sits between this row and the previous one.
        if (index > 1) {
            addView(getLine());
        }
        addView(view);
    }

    private View initViews() {
        // With a null root the row's root layout attributes are ignored; addView then gives it
        // this vertical LinearLayout's default params, full width and wrapped height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shopcart_property,
                null);
        frescoImageView = (FrescoImageView) view.findViewById(R.id.img_cover);
        nameTv = (TextView) view.findViewById(R.id.tv_right_title);
        totalNumTv = (TextView) view.findViewById(R.id.tv_right_num);
        priceTv = (PriceTextView) view.findViewById(R.id.tv_price);
        return view;
    }

    public void setCartGoodsData(List<PickItemEntry> list) {
        for (PickItemEntry entry : list) {
            index++;
            View cartView = initViews();
            frescoImageView.setImageURI(entry.goods_img);
            nameTv.setText(entry.name);
            priceTv.setPrice(entry.shop_price);
            totalNumTv.setText(getResources().getString(R.string.total_goods_num, entry.amount));
            if (index > 1) {
                addView(getLine());
            }
            addView(cartView);
        }
    }

    /**
     * Single-item variants show only image and name, the photo at thumb size, and neither count in
     * index nor add a divider.
     */
    public void setGoodsData(OrderSubmitEntity.Goods goods) {
        View view = initViews();
        if (goods.product.photos != null && !goods.product.photos.isEmpty()) {
            frescoImageView.setImageURI(goods.product.photos.get(0).thumb);
        }
        nameTv.setText(goods.product.name);
        addView(view);
    }

    public void setCartGoodsData(PickItemEntry entry) {
        View cartView = initViews();
        frescoImageView.setImageURI(entry.goods_img);
        nameTv.setText(entry.name);
        addView(cartView);
    }

    private View getLine() {
        View view = new View(getContext());
        // The height 1 is in pixels, not dp, so the line stays one pixel thick on every screen
        // density.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.c_e5));
        return view;
    }

    public void setGoodsDetails(GoodsDetailsEntity goodsDetails) {
        View view = initViews();
        if (goodsDetails.photo != null) {
            frescoImageView.setImageURI(goodsDetails.photo.thumb);
        }
        nameTv.setText(goodsDetails.name);
        UserDetailEntity userInfo = UserHelper.getUserInfo(view.getContext());
        // An is_vip value of 2 selects vip_price; a missing user or any other value shows
        // current_price.
        if (userInfo != null && userInfo.is_vip == 2) {
            priceTv.setPrice(goodsDetails.vip_price);
        } else {
            priceTv.setPrice(goodsDetails.current_price);
        }
        // A detail entity has no amount field, so the quantity text is always built with 1.
        totalNumTv.setText(getResources().getString(R.string.total_goods_num, 1));
        addView(view);
    }
}
