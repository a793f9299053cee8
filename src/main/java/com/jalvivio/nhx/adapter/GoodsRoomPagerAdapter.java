/*
 * Pages through the goods of a live room. Each position gets a view that is built once and cached
 * in a SparseArray. Later visits reuse that view, together with its listeners and chosen amount.
 * Cart and buy taps go to a LiveGoodsListener. The bottom bar appears only when showBottom was set
 * at construction.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.LiveGoodsEntity;
import com.jalvivio.nhx.listener.LiveGoodsListener;
import com.jalvivio.nhx.widgets.AmountView;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

public class GoodsRoomPagerAdapter extends PagerAdapter {

    private List<LiveGoodsEntity> goodsEntities;
    private LayoutInflater inflater;
    /**
     * Holds one page view per position. Entries are never removed, so each page is inflated at
     * most once.
     */
    private SparseArray<View> viewArray;
    private LiveGoodsListener listener;
    private boolean showBottom;

    public GoodsRoomPagerAdapter(Context context, List<LiveGoodsEntity> entities, LiveGoodsListener liveGoodsListener, boolean showBottom) {
        this.inflater = LayoutInflater.from(context);
        this.goodsEntities = entities;
        this.listener = liveGoodsListener;
        this.showBottom = showBottom;
        // entities must be non-null, and its size sets only the initial capacity.
        viewArray = new SparseArray<>(entities.size());
    }

    @Override
    public int getCount() {
        return goodsEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container but stays cached, so revisiting the position re-adds the
        // same view.
        container.removeView(viewArray.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Data is captured only when a page is first built. Later changes to an entity already
        // shown are not reflected on its cached page.
        if (viewArray.get(position) == null) {
            View rootView = inflater.inflate(R.layout.item_live_room_goods, null);
            final FrescoImageView imgBg = (FrescoImageView) rootView.findViewById(R.id.img_bg);
            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
            PriceTextView tvPrice = (PriceTextView) rootView.findViewById(R.id.tv_price);
            LinearLayout llayout = (LinearLayout) rootView.findViewById(R.id.llayout_bottom);
            llayout.setVisibility(showBottom ? View.VISIBLE : View.GONE);
            TextView tvCart = (TextView) rootView.findViewById(R.id.tv_cart);
            TextView tvBuy = (TextView) rootView.findViewById(R.id.tv_buy);
            TextView tvInside = (TextView) rootView.findViewById(R.id.tv_num);
            TextView tvHouse = (TextView) rootView.findViewById(R.id.tv_house);
            final AmountView amountTv = (AmountView) rootView.findViewById(R.id.amount_view);
            final LiveGoodsEntity data = goodsEntities.get(position);
            // Goods with outside_goods == 1 lose the cart button entirely. The count label and
            // amount picker go INVISIBLE, so they still take up space.
            tvCart.setVisibility(data.outside_goods == 1 ? View.GONE : View.VISIBLE);
            tvInside.setVisibility(data.outside_goods == 1 ? View.INVISIBLE : View.VISIBLE);
            amountTv.setVisibility(data.outside_goods == 1 ? View.INVISIBLE : View.VISIBLE);
            tvHouse.setText(data.suppliers_name);
            tvCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The cart callback gets the entity and the amount currently chosen in the
                        // picker. The buy callback gets only the entity.
                        listener.leftClick(data, amountTv.getAmount());
                    }
                }
            });
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.rightClick(data);
                    }
                }
            });
            imgBg.setImageURI(data.goods_img);
            tvName.setText(data.goods_name);
            tvPrice.setPrice(data.shop_price);
            viewArray.put(position, rootView);
        }
        // The view is added on every instantiation. destroyItem removes it first, so it is not
        // added twice.
        container.addView(viewArray.get(position));
        return viewArray.get(position);
    }
}
