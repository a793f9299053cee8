/*
 * Bottom sheet that shows a goods item's price and its list of properties. The constructor
 * inflates the layout, wires the close icon and sizes the window. setData then fills the price, a
 * fixed title and a RecyclerView of properties from a GoodsDetailsEntity.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.GoodsAttrAdapter;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.LineMarginDecoration;
import com.jalvivio.nhx.widgets.PriceTextView;

public class GoodsAttrsDialog extends Dialog {

    private FrescoImageView imageView;
    private PriceTextView priceTextView;
    private TextView goodTv;
    private RecyclerView recyclerView;

    public GoodsAttrsDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public GoodsAttrsDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_attrs, null);
        imageView = view.findViewById(R.id.img_left);
        priceTextView = view.findViewById(R.id.tv_price);
        goodTv = view.findViewById(R.id.tv_attr);
        ImageView closeImg = view.findViewById(R.id.img_close);
        recyclerView = view.findViewById(R.id.recycler_attr);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DisplayUtils.getScreenWidth(context);
        // The height is three fifths of the screen using integer maths. For example, a 1920-pixel
        // screen gives 1920 * 3 / 5 = 1152 pixels.
        windowParams.height = DisplayUtils.getScreenHeight(context) * 3 / 5;
        window.setAttributes(windowParams);
    }

    public void setData(GoodsDetailsEntity entity) {
        priceTextView.setPrice(entity.price);
        String attrTitle = getContext().getString(R.string.good_attr_title);

        // The title comes from a string resource and does not depend on the entity.
        goodTv.setText(attrTitle);

        // A new adapter and layout manager are made on each call, so each call replaces the shown
        // list instead of adding to it.
        GoodsAttrAdapter attrAdapter = new GoodsAttrAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LineMarginDecoration(1, getContext()));
        recyclerView.setAdapter(attrAdapter);
        // The properties are added only after the adapter is attached to the RecyclerView.
        attrAdapter.addAll(entity.properties);
    }
}
