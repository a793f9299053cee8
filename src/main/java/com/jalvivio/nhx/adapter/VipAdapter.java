/*
 * Gives a BaseAdapter-backed list one item_vip cell per GoodsListEntity, each showing its photo's
 * thumbnail. Tapping the cover opens GoodsHomeActivity for that item's id.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.util.List;

public class VipAdapter extends BaseAdapter {
    private Context context;
    List<GoodsListEntity> products;

    public VipAdapter(@NonNull Context context,
                      List<GoodsListEntity> item) {
        this.context = context;
        this.products = item;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int i) {
        // Every position returns null here and 0 from getItemId, so callers cannot look rows up
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on each call and the passed-in view is not reused, so no earlier
        // item's image or handler carries over.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_vip, null);
        final GoodsListEntity item = products.get(i);
        // Without a photo, the cover keeps its layout default and gets no click handler.
        if(item.photo!=null){
            FrescoImageView cover = (FrescoImageView) layout.findViewById(R.id.img_cover);
            cover.setImageURI(item.photo.thumb);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The id goes under the key "good_id".
                    bundle.putInt("good_id",item.id);
                    Intent intent = new Intent(context, GoodsHomeActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }

        return layout;
    }
}
