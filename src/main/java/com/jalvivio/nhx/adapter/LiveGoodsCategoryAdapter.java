/*
 * Shows goods category names as tappable titles. A tap on a title passes the whole category entity
 * to the CallBack given at construction. Each row uses the same layout as the brand list.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;

public class LiveGoodsCategoryAdapter extends CommRecyclerAdapter<GoodsCategoryEntity> {
    private Context context;
    private CallBack callBack;


    public LiveGoodsCategoryAdapter(@NonNull Context context, CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsCategoryEntity item, int positon) {
        helper.setText(R.id.tv_title, item.name);
        helper.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity is passed straight through, so the receiver can read any of its
                // fields without an index lookup.
                callBack.callBack(item);
            }
        });

    }


    @Override
    public int getLayoutResId(GoodsCategoryEntity item, int position) {
        return R.layout.item_live_goods_category;
    }

    /**
     * The caller implements this to learn which category was tapped.
     */
    public interface CallBack {
        void callBack(GoodsCategoryEntity entity);
    }
}
