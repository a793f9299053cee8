/*
 * Shows up to three related-goods thumbnails in a horizontal row. When the list is longer, it adds
 * a fourth tile showing the total count. A null or empty list hides the whole view, and each
 * setData call clears and rebuilds the children.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.LiveGoodsEntity;

import java.util.List;

/**
 * 直播间里的相关商品
 */

public class HorizontalLiveGoods extends LinearLayout {
    public int imgSize;

    public HorizontalLiveGoods(Context context) {
        this(context, null);
    }

    public HorizontalLiveGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgSize = (int) context.getResources().getDimension(R.dimen.live_img_height);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<LiveGoodsEntity> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.setMargins(0, 0, 10, 0);
        // i is pre-incremented, so only the first three items pass the check. For five items,
        // three images are added and the rest are skipped.
        int i = 0;
        for (LiveGoodsEntity item : list) {
            if (++i < 4) {
                FrescoImageView img = new FrescoImageView(getContext());
                img.setLayoutParams(params);
                img.setImageURI(item.goods_thumb);
                addView(img);
            }
        }
        // For that five-item list, the tile formats the string resource with 5, the full count,
        // not the two hidden items.
        if (list.size() > 3) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setTextSize(8f);
            textView.setTextColor(Color.parseColor("#FF5777"));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(getResources().getColor(R.color.c_fe));
            textView.setText(getContext().getString(R.string
                    .live_relative_goods_num, list.size()));
            addView(textView);
        }
        requestLayout();
    }
}
