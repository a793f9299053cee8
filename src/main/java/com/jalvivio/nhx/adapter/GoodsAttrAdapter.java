/*
 * Lists a product's properties, one row per property. Each row has the property name as a title
 * and a flow layout with one checkable tag per attribute value. Each bind builds a new TagAdapter
 * over the property's attrs.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsPropertyEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsAttrAdapter extends CommRecyclerAdapter<GoodsPropertyEntity> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This field is overwritten by every bind. The tag views inflate against whichever row's flow
     * layout was bound last. Inflating with attachToRoot false means that layout only supplies
     * layout params.
     */
    private TagFlowLayout flowLayout;

    public GoodsAttrAdapter(@NonNull Context context) {
        // A single row layout serves every property.
        super(context, R.layout.item_goods_attr_layout);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final GoodsPropertyEntity item, int position) {
        helper.setText(R.id.tv_title, item.name);
        flowLayout = helper.getView(R.id.flayout_attr);
        // Each entry in item.attrs becomes a CheckedTextView inflated from item_attr_radio and
        // labelled with attr_name.
        flowLayout.setAdapter(new TagAdapter<GoodsPropertyEntity.GoodsAttrs>(item.attrs) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsPropertyEntity.GoodsAttrs goodsAttrs) {
                CheckedTextView checkedTextView = (CheckedTextView) layoutInflater.inflate(R.layout.item_attr_radio, flowLayout, false);
                checkedTextView.setText(goodsAttrs.attr_name);
                return checkedTextView;
            }
        });
    }
}
