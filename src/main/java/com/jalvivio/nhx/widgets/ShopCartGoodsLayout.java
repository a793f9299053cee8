/*
 * Renders one row per goods entry of a shopping cart section and writes user edits straight back
 * into those entries. Each row opens the goods page on tap, shows either a quantity stepper or a
 * delete icon, and has a selection checkbox. Selection, quantity and delete actions are reported
 * to an optional ShopCartSelectListener so its owner can react. The rows themselves change only
 * when setGoodsData is called again.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.listener.ShopCartSelectListener;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;

public class ShopCartGoodsLayout extends LinearLayout {

    private ShopCartSelectListener listener;

    public void setListener(ShopCartSelectListener listener) {
        this.listener = listener;
    }

    public ShopCartGoodsLayout(Context context) {
        this(context, null);
    }

    public ShopCartGoodsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGoodsData(ShopCartItemEntity shopCartEntity) {
        // Clearing first makes each call rebuild the rows for the given section instead of
        // appending to the old ones.
        removeAllViews();
        for (int i = 0; i < shopCartEntity.goods.size(); i++) {
            final ShopCartGoodEntity shopCartGoodEntity = shopCartEntity.goods.get(i);
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shopcart_goods, null);
            FrescoImageView img_left = view.findViewById(R.id.img_left);
            TextView tv_right_title = view.findViewById(R.id.tv_right_title);
            PriceTextView tv_price = view.findViewById(R.id.tv_price);
            AmountView amount_view = view.findViewById(R.id.amount_view);
            CheckBox rb_top = view.findViewById(R.id.rb_top);
            ImageView img_delete = view.findViewById(R.id.img_delete);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes goods_id, not the cart entry id, under the "good_id" key.
                    bundle.putInt("good_id", shopCartGoodEntity.goods_id);
                    Intent intent = new Intent(v.getContext(), GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
            });


            // In delete mode the stepper is hidden and the icon shown, and the reverse otherwise,
            // so only one of them is visible per row.
            if (shopCartGoodEntity.showDelete) {
                amount_view.setVisibility(GONE);
                img_delete.setVisibility(VISIBLE);
                img_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The row is not removed here; the listener gets the entity and must
                            // rebuild the layout for the row to disappear.
                            listener.onGoodsRemove(shopCartGoodEntity);
                        }
                    }
                });
            } else {
                amount_view.setVisibility(VISIBLE);
                img_delete.setVisibility(GONE);
            }

            rb_top.setChecked(shopCartGoodEntity.selected);
            rb_top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model flag instead of reading the checkbox, so the entity and the
                    // box match only because both start from the value set above.
                    shopCartGoodEntity.selected = !shopCartGoodEntity.selected;
                    if (listener != null) {
                        listener.onGoodsSelect();
                    }
                }
            });

            amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // Writes the new amount into the entity before notifying, so a listener
                    // reading the entity sees it. onGoodsSelect comes first, then onGoodsNumChange
                    // with the cart entry id.
                    shopCartGoodEntity.amount = amount;
                    if (listener != null) {
                        listener.onGoodsSelect();
                        listener.onGoodsNumChange(shopCartGoodEntity.id, amount);
                    }
                }
            });
            // The stock limit is given to the stepper before the current amount is set.
            amount_view.setGoodsStorage(shopCartGoodEntity.attr_stock);
            amount_view.setAmount(shopCartGoodEntity.amount);

            tv_right_title.setText(shopCartGoodEntity.product.name);
            tv_price.setPrice(shopCartGoodEntity.product.current_price);
            // Without a product photo the image view keeps its default.
            if (shopCartGoodEntity.product.photo != null) {
                img_left.setImageURI(shopCartGoodEntity.product.photo.thumb);
            }
            this.addView(view);
        }
    }
}
