/*
 * Shows brand names as tappable titles. A tap hands the brand entity itself, not its position, to
 * the CallBack given at construction. This adapter uses the same row layout as the category list.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.BrandsEntity;

public class LiveGoodsBrandAdapter extends CommRecyclerAdapter<BrandsEntity> {
    private Context context;
    private CallBack callBack;


    public LiveGoodsBrandAdapter(@NonNull Context context, CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final BrandsEntity item, int positon) {
        helper.setText(R.id.tv_title, item.name);
        helper.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called with no null check, so a CallBack must be passed to the
                // constructor.
                callBack.callBack(item);
            }
        });
    }

    @Override
    public int getLayoutResId(BrandsEntity item, int position) {
        return R.layout.item_live_goods_category;
    }

    /**
     * The caller implements this to learn which brand was tapped.
     */
    public interface CallBack {
        void callBack(BrandsEntity entity);
    }
}
