/*
 * Fills the right-hand panel of the category screen. Each row is a second-level category showing
 * its name and a nested three-column grid of its own subcategories through
 * CategoryRightSubAdapter. The parent category given to setRightTopEntry supplies the image shown
 * on the first row and is the target when any row header is tapped. onUpdate reads that field at
 * bind time, so a new parent affects only rows bound afterwards.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;

/**
 * 分类右侧布局adapter  包含 2级分类数据
 */
public class CategoryRightAdapter extends CommRecyclerAdapter<GoodsCategoryEntity> {

    private Context context;
    //三级分类 的父类级
    private GoodsCategoryEntity topEntry;

    public CategoryRightAdapter(@NonNull Context context) {
        super(context, R.layout.item_category_right);
        this.context = context;
    }

    public void setRightTopEntry(GoodsCategoryEntity topEntry){
        this.topEntry = topEntry;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper,GoodsCategoryEntity item, int position) {
        if (topEntry != null && topEntry.photo != null) {
            helper.setImageUri(R.id.iv_goods, topEntry.photo.large);
        } else {
            helper.setImageUri(R.id.iv_goods, "");
        }
        // Only the first row shows the parent image; every other row shows a divider in its place.
        helper.setVisible(R.id.iv_goods, position == 0);
        helper.setVisible(R.id.item_div,position != 0);

        helper.setOnClickListener(R.id.ll_category_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header tap opens the parent category, not this row's item.
                if(topEntry != null) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, GoodsListActivity.class);
                    bundle.putInt("id", topEntry.id);
                    bundle.putString("category", topEntry.name);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        helper.setText(R.id.tv_category_right_name, item.name);

        RecyclerView recyclerView = helper.getView(R.id.recycle_right);
        // A new grid manager and child adapter are created on every bind, so a recycled row never
        // keeps another category's children.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(layoutManager);
        CategoryRightSubAdapter adapter = new CategoryRightSubAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.replaceAll(item.categories);
    }
}
