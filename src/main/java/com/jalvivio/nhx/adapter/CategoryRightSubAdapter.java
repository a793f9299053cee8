/*
 * Shows third-level categories as tiles with a thumbnail and a name. Tapping a tile opens the
 * goods list for that category, passing its id and name under the keys id and category.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;

/**
 * 右侧3级分类包含的内容
 */
public class CategoryRightSubAdapter extends CommRecyclerAdapter<GoodsCategoryEntity> {

    Context context;

    public CategoryRightSubAdapter( @NonNull Context context) {
        super(context, R.layout.item_category_right_sub);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper,final GoodsCategoryEntity item, int position) {

        // A category without a background image gets an empty uri, which clears any image left on
        // a recycled tile.
        helper.setImageUri(R.id.iv_goods,item.c_backimage != null ? item.c_backimage.thumb : "");

        helper.setOnClickListener(R.id.ll_category_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, GoodsListActivity.class);
                bundle.putInt("id", item.id);
                bundle.putString("category", item.name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        helper.setText(R.id.tv_name, item.name);
    }
}
