/*
 * Feeds an AdapterView with goods categories, each row showing a photo, a name and an enter
 * button. setData replaces the whole list and refreshes the view, and rows are recycled through a
 * ViewHolder stored as the view tag. Tapping enter either posts a ViewMoreCategoryEvent on the
 * default EventBus, for a trailing 更多 entry, or starts GoodsListActivity for that category.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.listener.ViewMoreCategoryEvent;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;
import com.jalvivio.nhx.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精选选购分类列表适配器
 */

public class SelectionPurchasingCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsCategoryEntity> categories = new ArrayList<>();
    private int itemWidth;
    private ViewHolder mHolder;

    public SelectionPurchasingCategoryAdapter(Context context) {
        this.context = context;
        itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dip2px(context, 48)) / 3;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until setData is called again; a null list throws NullPointerException from addAll.
     */
    public void setData(List<GoodsCategoryEntity> list) {
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public GoodsCategoryEntity getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_selection_purchasing_category_item, null);
            mHolder = new ViewHolder();
            mHolder.mIvCategoryPhoto = (ImageView) convertView.findViewById(R.id.iv_category_photo);
            mHolder.mTvCategoryName = (TextView) convertView.findViewById(R.id.tv_category_name);
            mHolder.mBtnEnter = (RelativeLayout) convertView.findViewById(R.id.rl_btn_enter);

            // The holder is stored as the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Without a thumbnail no load is started, so a recycled row keeps the photo it showed
        // before.
        if (getItem(position).photo.thumb != null) {
            Glide.with(context).load(getItem(position).photo.thumb).into(mHolder.mIvCategoryPhoto);
        }
        mHolder.mTvCategoryName.setText(getItem(position).name);
        mHolder.mBtnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Both tests must pass: an entry named 更多 anywhere but last still opens the goods list
            // like any other category.
            if ("更多".equals(getItem(position).name) && position == getCount() - 1) {
                EventBus.getDefault().post(new ViewMoreCategoryEvent());
            } else {
                // GoodsListActivity receives the category id under "id" and its name under
                // "category".
                Bundle bundle = new Bundle();
                bundle.putInt("id", getItem(position).id);
                bundle.putString("category", getItem(position).name);
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        private ImageView mIvCategoryPhoto;
        private TextView mTvCategoryName;
        private RelativeLayout mBtnEnter;
    }
}
