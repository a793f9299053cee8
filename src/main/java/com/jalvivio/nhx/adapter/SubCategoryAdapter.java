/*
 * Backs an AdapterView with GoodsCategoryEntity sub-categories, inflating item_sub_category_layout
 * and reusing rows through a ViewHolder kept in the view's tag. Each row shows a name and
 * thumbnail, and a tap opens GoodsListActivity with the category id and name in the extras "id"
 * and "category".
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {
    private List<GoodsCategoryEntity> subCategories;
    private LayoutInflater layoutInflater;
    private Context context;

    public SubCategoryAdapter(List<GoodsCategoryEntity> list, Context context) {
        subCategories = list;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are not asked for any.
        return subCategories == null ? 0 : subCategories.size();
    }

    @Override
    public Object getItem(int i) {
        return subCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh row is inflated and its two views looked up once; a recycled row takes the
        // cached holder from its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_sub_category_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_sub_title);
            holder.img = (FrescoImageView) view.findViewById(R.id.img_category);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodsCategoryEntity c = subCategories.get(i);
        // A null entry is neither bound nor opens anything on tap; a null photo leaves the image
        // view untouched.
        if(c != null){
            holder.tvName.setText(c.name);
            if(c.photo != null){
                holder.img.setImageURI(c.photo.thumb);
            }
        }
        // The listener is replaced on every bind, so a recycled row always opens the category now
        // at its position.
        final GoodsCategoryEntity subCategory = c;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subCategory != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", subCategory.id);
                    bundle.putString("category", subCategory.name);
                    Intent intent = new Intent(context, GoodsListActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        private TextView tvName;
        private FrescoImageView img;
    }
}
