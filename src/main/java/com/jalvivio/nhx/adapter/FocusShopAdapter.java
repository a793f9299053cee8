/*
 * Shows a mixed feed of category items. display_type chooses both the row layout and the binding
 * routine: video, single picture or multiple pictures. Each row's root reports its position to the
 * item click listener. Each routine finishes in updateNum, which fills the goods-count and author
 * views shared by those layouts.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.ViewUtil;
import com.jalvivio.nhx.widgets.NineGridImageView;

import java.util.List;

/**
 * 发现的时髦的单品的混合类型适配器
 */
public class FocusShopAdapter extends CommRecyclerAdapter<CategoryItem> {
    private Context context;
    private int itemWidth;
    List<CategoryItem> categoryItem;

    public FocusShopAdapter(@NonNull Context context, List<CategoryItem> categoryItem) {
        super(context);
        this.context = context;
        this.categoryItem = categoryItem;
        itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dip2px(context, 48)) / 3;
    }

    /**
     * Types 2 and any unknown value fall back to the single-picture layout. onUpdate binds only
     * the root click for them, so their title and image views are left untouched.
     */
    @Override
    public int getLayoutResId(CategoryItem item, int position) {
        // display_type: 0 video, 1 single picture, 3 multiple pictures
        switch (item.display_type) {
            case 0:
                return R.layout.item_select_short_used;
            case 1:
                return R.layout.item_select_hipster_layout;
            case 3:
                return R.layout.item_select_shop_4;
            default:
                return R.layout.item_select_hipster_layout;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CategoryItem item, final int position) {
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // This switch must stay in step with getLayoutResId. Each handler looks up views that
        // exist only in the layout chosen there.
        switch (item.display_type) {
            case 0:
                handlerVideo(helper, item, position);
                break;
            case 1:
                handlerSingleImage(helper, item, position);
                break;
            case 3:
                handlerMultiImages(helper, item, position);
                break;
            default:
                break;
        }
    }

    /**
     * The cover comes from the first image only when the list is non-empty. An empty or null list
     * leaves the view as it was.
     */
    private void handlerVideo(BaseAdapterHelper helper, CategoryItem item, final int position) {
        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_cover, item.images.get(0).url);
        }
        final CheckedTextView action_view_comment = helper.getView(R.id.action_view_comment);
        // A tap is forwarded only while action_view_comment is checked. After a bind that means
        // is_praise was above 0. With is_praise 0, taps on this area are ignored.
        helper.setOnClickListener(R.id.action_commont_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    if (action_view_comment.isChecked()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            }
        });
        if (item.is_praise > 0) {
            action_view_comment.setChecked(true);
        } else {
            action_view_comment.setChecked(false);
        }
        // The like count is always visible. Zero or negative praise shows "0", so praise -1
        // displays "0".
        if (item.praise > 0) {
            helper.setText(R.id.tv_like_num, "" + item.praise);
            helper.setVisible(R.id.tv_like_num,true);
        } else {
            helper.setVisible(R.id.tv_like_num,true);
            helper.setText(R.id.tv_like_num, "0");
        }
        helper.setText(R.id.tv_title, item.title);
        updateNum(helper, item);
    }

    /**
     * A new NineImageAdapter is attached on every bind before the images are set. This row type
     * binds no title.
     */
    private void handlerMultiImages(BaseAdapterHelper helper, CategoryItem item, int position) {
        NineGridImageView nineGridImageView = helper.getView(R.id.llayout_images);
        NineImageAdapter nineImageAdapter=new NineImageAdapter();
        nineGridImageView.setAdapter(nineImageAdapter);
        nineGridImageView.setImagesData(item.images);
        updateNum(helper, item);
    }

    private void handlerSingleImage(BaseAdapterHelper helper, CategoryItem item, int position) {
        helper.setText(R.id.tv_title, item.title);
        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_content, item.images.get(0).url);
        }
        updateNum(helper, item);
    }

    /**
     * tv_num ends hidden in both branches. Its formatted text is set only when
     * relation_goods_count is above 0.
     */
    private void updateNum(BaseAdapterHelper helper, CategoryItem item) {
        if (item.relation_goods_count > 0) {
            helper.setText(R.id.tv_num, context.getString(R.string.goods_num, item.relation_goods_count));
            helper.setVisible(R.id.tv_num, false);
        } else {
            helper.setVisible(R.id.tv_num, false);
        }
        // With a null user, the subtitle and avatar keep whatever a recycled view last showed.
        // Otherwise the subtitle combines the nickname and read_count through shop_sub_title.
        if (item.user != null) {
            helper.setText(R.id.tv_sub_title, context.getString(R.string.shop_sub_title, item.user.nickname, item.read_count));
            helper.setImageUri(R.id.img_avatar, item.user.avatar_small);
        }
    }

}
