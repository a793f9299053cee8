/*
 * Full-width dialog at the bottom of the screen that pages through live goods in a MyViewPager.
 * The constructor inflates the layout and widens the window. showGoods builds the pager adapter on
 * first use, from the given list, the given listener and the flag stored at construction, and then
 * shows the dialog.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.GoodsRoomPagerAdapter;
import com.jalvivio.nhx.entity.LiveGoodsEntity;
import com.jalvivio.nhx.listener.LiveGoodsListener;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.MyViewPager;

import java.util.List;

public class BottomGoodsLayout extends Dialog {

    private Context context;

    private MyViewPager goodsPager;

    private LayoutInflater inflater;

    private GoodsRoomPagerAdapter pagerAdapter;

    /**
     * Passed unchanged to GoodsRoomPagerAdapter when the adapter is built.
     */
    private boolean flag;

    public BottomGoodsLayout(Context context, boolean flag) {
        super(context, R.style.gift_dialog_style);
        this.context = context;
        this.flag = flag;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        View view = inflater.inflate(R.layout.layout_live_goods_dialog,
                null);
        goodsPager = (MyViewPager) view.findViewById(R.id.vp_goods);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the window width to the full screen width, so the pager spans edge to edge.
        lp.width = DisplayUtils.getScreenWidth(context);
        window.setAttributes(lp);
    }

    public void showGoods(List<LiveGoodsEntity> entity, LiveGoodsListener listener) {
        // A null or empty list does nothing at all, and the dialog is not shown.
        if (entity != null && !entity.isEmpty()) {
            // The adapter is built only once. Later calls reuse the first list and listener and
            // only show the dialog again.
            if (pagerAdapter == null) {
                pagerAdapter = new GoodsRoomPagerAdapter(getContext(), entity,listener,flag);
                // Leaves a 20-pixel gap between pages. The offscreen limit of 3 keeps up to three
                // pages on each side of the current one alive.
                goodsPager.setPageMargin(20);
                goodsPager.setOffscreenPageLimit(3);
                goodsPager.setAdapter(pagerAdapter);
            }
            show();
        }
    }
}
