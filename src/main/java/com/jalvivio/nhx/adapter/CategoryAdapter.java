/*
 * Lays out each top-level category row as one large left image beside two stacked images for its
 * first two subcategories. All three are sized in code, because the margins cannot be read, as the
 * constructor notes. The constructor converts the fixed dp gaps and screen width to pixels once.
 * onUpdate derives each right-hand width from the image's aspect ratio and gives the left image
 * what remains of the screen. Each image keeps its category as the view tag, and the adapter
 * itself handles clicks by opening the goods list for the tagged category.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;

/**
 * 分类标题
 */
public class CategoryAdapter extends CommRecyclerAdapter<GoodsCategoryEntity> implements View.OnClickListener{

    private Context context;
    private int widthScreen;
    private int hGap;
    private int vGap;
    private int topIvHeight;

    //Margin 不能读取，手动计算
    public CategoryAdapter(@NonNull Context context) {
        super(context, R.layout.item_category_title);
        this.context = context;
        widthScreen = DisplayUtils.getScreenWidth(context);
        hGap = DisplayUtils.dip2px(context, 25);
        vGap = DisplayUtils.dip2px(context,5);
        topIvHeight = DisplayUtils.dip2px(context,82);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper,GoodsCategoryEntity item, int position) {
        helper.setText(R.id.tv_title,item.name);

        FrescoImageView left_iv =  helper.getView(R.id.item_category_left_iv);
        FrescoImageView top_iv =  helper.getView(R.id.item_category_top_iv);
        FrescoImageView bottom_iv =  helper.getView(R.id.item_category_bottom_iv);
        //测量出左边的宽高
        LinearLayout.LayoutParams left_param = (LinearLayout.LayoutParams)left_iv.getLayoutParams();
        LinearLayout.LayoutParams top_param = (LinearLayout.LayoutParams)top_iv.getLayoutParams();
        LinearLayout.LayoutParams bottom_param = (LinearLayout.LayoutParams)bottom_iv.getLayoutParams();
        // Rows are recycled, so the previous binding's tags, listeners and images are cleared
        // first. Otherwise a row with fewer subcategories would still show and open the old ones.
        top_iv.setTag(null);
        top_iv.setOnClickListener(null);
        top_iv.setImageURI((String) null);
        bottom_iv.setTag(null);
        bottom_iv.setOnClickListener(null);
        bottom_iv.setImageURI((String) null);
        if(item.categories != null && item.categories.isEmpty() == false) {
            if(item.categories.get(0).c_backimage != null) {
                top_iv.setTag(item.categories.get(0));
                top_iv.setOnClickListener(this);
                top_iv.setImageURI(item.categories.get(0).c_backimage.large);
                top_param.height = topIvHeight;
                // The width keeps the source aspect ratio at the fixed height. E.g. where
                // topIvHeight is 246 px, a 400×300 image gives 246*400/300 = 328 px, truncated to
                // int.
                top_param.width = (int) ((float) (top_param.height * item.categories.get(0).c_backimage.width) / item.categories.get(0).c_backimage.height);
                top_iv.setLayoutParams(top_param);
            }
            if(item.categories.size() > 1) {
                if(item.categories.get(1).c_backimage != null){
                    bottom_iv.setTag(item.categories.get(1));
                    bottom_iv.setOnClickListener(this);
                    bottom_iv.setImageURI(item.categories.get(1).c_backimage.large);
                    bottom_param.height = topIvHeight;
                    bottom_param.width = (int) ((float) (bottom_param.height * item.categories.get(1).c_backimage.width) / item.categories.get(1).c_backimage.height);
                    bottom_iv.setLayoutParams(bottom_param);
                }
            }
        }
        //左边图片设置，得有右边的宽高
       if(item.c_backimage != null){
           left_iv.setTag(item);
           left_iv.setOnClickListener(this);
           left_iv.setImageURI(item.c_backimage.large);
           // The left image takes the width left over after the top image and the gap, and the
           // combined height of both right images plus the vertical gap. E.g. screen 1080, top
           // width 328 and gap 75 px give 677 px. This reads the right-hand params, so they must
           // be set above first.
           left_param.width = widthScreen - top_param.width - hGap;
           left_param.height = top_param.height + bottom_param.height + vGap;
           left_iv.setLayoutParams(left_param);
       }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, GoodsListActivity.class);
        //左边图
        if(view.getId() == R.id.item_category_left_iv){
            GoodsCategoryEntity item = (GoodsCategoryEntity)view.getTag();
            if (item != null) {
                bundle.putInt("id", item.id);
                bundle.putString("category",item.name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }else {
            GoodsCategoryEntity item = (GoodsCategoryEntity)view.getTag();
            if (item != null) {
                bundle.putInt("id", item.id);
                bundle.putString("category",item.name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
