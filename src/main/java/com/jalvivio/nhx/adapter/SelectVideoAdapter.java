/*
 * Binds CategoryItem rows with the same three layouts and display_type split as the shop list, but
 * without resizing images or a like counter. Each handler sets the first image and, for
 * single-image and video items, the title; updateNum then fills the goods count and author row.
 * Every bind sets the root click first, so the listener sees the position of the latest bind.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.widgets.NineGridImageView;

import java.util.List;

public class SelectVideoAdapter extends CommRecyclerAdapter<CategoryItem> {

    List<CategoryItem> categoryItem;
    private Context context;

    public SelectVideoAdapter(@NonNull Context context, List<CategoryItem> categoryItem) {
        super(context);
        this.context = context;
        this.categoryItem = categoryItem;
    }

    @Override
    public int getLayoutResId(CategoryItem item, int position) {
        // Any display_type other than 0, 1 or 3 gets the single-image layout, while onUpdate
        // leaves such rows with only the root click bound.
        switch (item.display_type) {
            case 0:
                return R.layout.item_select_shop_3;
            case 1:
                return R.layout.item_select_shop_layout;
            case 3:
                return R.layout.item_select_shop_4;
            default:
                return R.layout.item_select_shop_layout;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CategoryItem item, int position) {

        // Reports the position captured at bind time, and only when a listener is set and
        // KeyboardUtils.isClickAllowed() returns true.
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        switch (item.display_type) {
            case 0://video
                handlerVideo(helper, item, position);
                break;
            case 1:
                handlerSingleImage(helper, item, position);
                break;
            case 3:
                handlerMultiImages(helper, item, position);
                break;
        }

    }

    private void handlerVideo(BaseAdapterHelper helper, CategoryItem item, final int position) {

        // With an empty or null image list the cover is left as is, so a recycled row can show an
        // earlier item's image.
        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_cover, item.images.get(0).url);
        }
        helper.setText(R.id.tv_title, item.title);

        updateNum(helper, item);
    }

    private void handlerMultiImages(BaseAdapterHelper helper, CategoryItem item, int position) {

        NineGridImageView nineGrid = helper.getView(R.id.llayout_images);
        nineGrid.setAdapter(new NineImageAdapter());
        nineGrid.setImagesData(item.images);

        updateNum(helper, item);
    }

    private void handlerSingleImage(BaseAdapterHelper helper, CategoryItem item, final int position) {

        helper.setText(R.id.tv_title, item.title);

        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_content, item.images.get(0).url);
        }

        updateNum(helper, item);
    }

    private void updateNum(BaseAdapterHelper helper, CategoryItem item) {
        // The goods count label appears only for a positive relation_goods_count; zero or less
        // hides it, so a recycled row does not keep an old count.
        if (item.relation_goods_count > 0) {
            helper.setText(R.id.tv_num, context.getString(R.string.goods_num, item.relation_goods_count));
            helper.setVisible(R.id.tv_num, true);
        } else {
            helper.setVisible(R.id.tv_num, false);
        }
        if (item.user != null) {
            // The subtitle is built from the shop_sub_title format with the nickname and
            // read_count; without a user, neither the subtitle nor the avatar is touched.
            helper.setText(R.id.tv_sub_title, context.getString(R.string.shop_sub_title, item.user.nickname, item.read_count));
            helper.setImageUri(R.id.img_avatar, item.user.avatar_small);
        }
    }
}
