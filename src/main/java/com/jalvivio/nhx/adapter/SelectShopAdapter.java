/*
 * Binds CategoryItem rows in a recycler list. It picks one of three layouts from display_type and
 * then fills it: type 0 gets a cover image sized to half the screen width plus a like counter,
 * type 1 a single image sized the same way plus a like counter, and type 3 a nine-grid of images.
 * Every bind first wires the root view to the shared item-click listener, then hands off to the
 * per-type handler, and all three handlers end in updateNum, which fills the author row.
 * getLayoutResId and onUpdate must agree on the type so each handler finds the view ids its layout
 * holds.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.ViewUtil;
import com.jalvivio.nhx.widgets.NineGridImageView;

import java.util.List;

public class SelectShopAdapter extends CommRecyclerAdapter<CategoryItem> {

    List<CategoryItem> categoryItem;
    private int itemWidth;
    private Context context;

    public SelectShopAdapter(@NonNull Context context, List<CategoryItem> categoryItem) {
        super(context);
        this.context = context;
        this.categoryItem = categoryItem;
        itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dip2px(context, 48)) / 3;

    }


    @Override
    public int getLayoutResId(CategoryItem item, int position) {
        // Any display_type other than 0, 1 or 3 falls back to the single-image layout, but
        // onUpdate binds nothing beyond the root click for such a row.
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

        // Set on every bind so the listener reports this bind's position. It fires only when a
        // listener is set and KeyboardUtils.isClickAllowed() returns true.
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

        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_cover, item.images.get(0).url);
        }
        // The cast holds only while img_cover sits directly in a RelativeLayout in the type 0
        // layout; any other parent makes it throw ClassCastException.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) helper.getView(R.id.img_cover).getLayoutParams();

        // Two 12-pixel margins come off the screen width before halving: a 1080-pixel screen gives
        // (1080 - 24) / 2 = 528.
        int width = (int) (DisplayUtils.getScreenWidth(helper.getView(R.id.img_cover).getContext()) - 12 * 2) / 2;
        p.width = width;
        if (item.images != null && item.images.size() > 0) {
            // Height keeps the first image's aspect ratio: a 1000 x 1500 image at width 528 gives
            // scale 0.528 and height 792. With no images only the width changes, and the height
            // stays whatever the recycled view already had.
            float scale = ((float) width) / (float) item.images.get(0).width;
            p.height = (int) (item.images.get(0).height * scale);
        }
        helper.getView(R.id.img_cover).setLayoutParams(p);

        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_cover, item.images.get(0).url);
        }
        final CheckedTextView actionViewComment = helper.getView(R.id.action_view_comment);
        helper.setOnClickListener(R.id.action_commont_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    // Reports the position only when the comment view is checked at click time,
                    // which after this bind means is_praise was positive.
                    if (actionViewComment.isChecked()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            }
        });
        // The checked state follows is_praise on every bind.
        actionViewComment.setChecked(item.is_praise > 0);

        // Both branches show the count, and any praise of zero or below is shown as 0.
        if (item.praise > 0) {
            helper.setText(R.id.tv_like_num, "" + item.praise);
            helper.setVisible(R.id.tv_like_num, true);
        } else {
            helper.setVisible(R.id.tv_like_num, true);
            helper.setText(R.id.tv_like_num, "0");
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
        // The cast needs img_content to sit directly in a LinearLayout in the single-image layout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) helper.getView(R.id.img_content).getLayoutParams();

        // Same half-width rule as the video cover but in float: a 1081-pixel screen gives 1057 /
        // 2.0 = 528.5, truncated to 528.
        int width2 = (int) ((DisplayUtils.getScreenWidth(helper.getView(R.id.img_content).getContext()) - 24) / 2.0f);
        p.width = width2;
        if (item.images != null && item.images.size() > 0) {
            float scale = ((float) width2) / (float) item.images.get(0).width;
            p.height = (int) (item.images.get(0).height * scale);
        }
        helper.getView(R.id.img_content).setLayoutParams(p);

        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_content, item.images.get(0).url);
        }
        final CheckedTextView actionViewComment = helper.getView(R.id.action_view_comment);
        // Unlike the video cover, this reports the position on any allowed click, whatever the
        // checked state.
        helper.setOnClickListener(R.id.action_commont_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        actionViewComment.setChecked(item.is_praise > 0);
        if (item.praise > 0) {
            helper.setText(R.id.tv_like_num, "" + item.praise);
            helper.setVisible(R.id.tv_like_num, true);
        } else {
            helper.setVisible(R.id.tv_like_num, true);
            helper.setText(R.id.tv_like_num, "0");
        }

        updateNum(helper, item);
    }

    private void updateNum(BaseAdapterHelper helper, CategoryItem item) {
        if (item.relation_goods_count > 0) {
            helper.setText(R.id.tv_num, context.getString(R.string.goods_num, item.relation_goods_count));
            helper.setVisible(R.id.tv_num, false);
        } else {
            helper.setVisible(R.id.tv_num, false);
        }
        // With no user, the subtitle and avatar are not reset, so a recycled view keeps the
        // previous row's values.
        if (item.user != null) {
            helper.setText(R.id.tv_sub_title, item.user.nickname);
            helper.setImageUri(R.id.img_avatar, item.user.avatar_small);
        }
    }
}
