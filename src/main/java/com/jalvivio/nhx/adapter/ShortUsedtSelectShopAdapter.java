/*
 * Binds SearchResult items into a recycler list whose row layout depends on display_type: 0 uses
 * item_select_shop_3, 3 uses item_select_shop_4, and 1, 2 and any other value use
 * item_select_shop_layout. getLayoutResId picks the layout and onUpdate routes to a handler by the
 * same field, so the two switches must stay in step with the view ids each layout holds. The video
 * and single-image handlers size their picture to half the screen and keep the first image's
 * aspect ratio. All three handlers end in updateNum, which fills the author views, and every click
 * reaches the base class's itemClickListener as a position only.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.ViewUtil;
import com.jalvivio.nhx.widgets.NineGridImageView;

import java.util.List;

public class ShortUsedtSelectShopAdapter extends CommRecyclerAdapter<SearchResult> {

    private Context context;
    List<SearchResult> results;
    private int itemWidth;


    /**
     * context is kept because updateNum needs it for string lookups. itemWidth splits the screen,
     * less 48dp, into thirds: if dip2px returns 144 on a 1080-pixel screen, each third is (1080 -
     * 144) / 3 = 312.
     */
    public ShortUsedtSelectShopAdapter(@NonNull Context context, List<SearchResult> list) {
        super(context);
        this.context = context;
        this.results = list;
        itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dip2px(context,48)) /3;
    }

    @Override
    public int getLayoutResId(SearchResult search, int position) {
        // Types 1, 2 and unknown values share one layout, so only 0 and 3 get a layout of their
        // own.
        switch (search.display_type) {
            case 0:
                return R.layout.item_select_shop_3;
            case 1:
                return R.layout.item_select_shop_layout;
            case 2:
                return R.layout.item_select_shop_layout;
            case 3:
                return R.layout.item_select_shop_4;
            default:
                return R.layout.item_select_shop_layout;
        }


    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchResult item, final int position) {

        // The whole row forwards only its position, and only when a listener is set and
        // KeyboardUtils.isClickAllowed() returns true.
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Type 2 and unlisted values have no case here, so they get only the root click listener
        // set above and no content binding.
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
        }
    }

    /**
     * Sizes the cover to half of (screen width - 24) and scales its height by the first image's
     * ratio: on a 1080-wide screen pointWidth is 1056 and realWidth 528, so an 800x600 image gives
     * a scale of 0.66 and a height of 396.
     */
    private void handlerVideo(BaseAdapterHelper helper, final SearchResult item, final int position){
        ViewGroup.LayoutParams lp = helper.getView(R.id.img_cover).getLayoutParams();
        int pointWidth = DisplayUtils.getScreenWidth(helper.getView(R.id.img_cover).getContext())-24;
        float realWidth = pointWidth/2;
        // The cast requires img_cover's parent to be a RelativeLayout in every layout routed here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
        params.width = (int) realWidth;
        // Without images the height stays whatever the params already hold.
        if(item.images != null && item.images.size() > 0){
            float scaleWidth = (realWidth+0.0f) / item.images.get(0).width;
            params.height = (int)(item.images.get(0).height * scaleWidth);
        }
        helper.getView(R.id.img_cover).setLayoutParams(params);

        // Passes null when there is no image, so the cover is not left with the URL bound earlier.
        if(item.images != null && item.images.size() > 0){
            helper.setImageUri(R.id.img_cover,item.images.get(0).url);
        }else {
            helper.setImageUri(R.id.img_cover,null);
        }
        final CheckedTextView view = helper.getView(R.id.action_view_comment);
        // A tap on the comment area forwards the same position as the root row, under the same
        // listener and click-allowed checks.
        helper.setOnClickListener(R.id.action_commont_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Any positive is_praise shows the praise view as checked.
        view.setChecked(item.is_praise > 0);

        // The like count is always visible; zero or negative praise values show "0".
        if(item.praise > 0){
            helper.setText(R.id.tv_like_num,""+item.praise);
            helper.setVisible(R.id.tv_like_num,true);

        }else {
            helper.setVisible(R.id.tv_like_num,true);
            helper.setText(R.id.tv_like_num,"0");
        }

        helper.setText(R.id.tv_title,item.title);

        updateNum(helper,item);
    }

    /**
     * A new NineImageAdapter is attached on every bind before the item's images are handed to the
     * grid.
     */
    private void handlerMultiImages(BaseAdapterHelper helper,SearchResult item,int position){
        NineGridImageView llayout_images = helper.getView(R.id.llayout_images);
        NineImageAdapter adapter = new NineImageAdapter();
        llayout_images.setAdapter(adapter);
        llayout_images.setImagesData(item.images);
        updateNum(helper,item);
    }
    /**
     * Uses the same half-width, ratio-kept sizing as handlerVideo, but on img_content with
     * LinearLayout params, and sets no comment-area click or praise check state.
     */
    private void handlerSingleImage(BaseAdapterHelper helper,final SearchResult item,final int position){

        helper.setText(R.id.tv_title,item.title);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getView(R.id.img_content).getLayoutParams();
        int pointWidth = DisplayUtils.getScreenWidth(helper.getView(R.id.img_content).getContext())-24;
        float realWidth = pointWidth/2;
        lp.width = (int) realWidth;
        if(item.images != null && item.images.size() > 0){
            float scaleWidth = (realWidth+0.0f) / item.images.get(0).width;
            lp.height = (int)(item.images.get(0).height * scaleWidth);
        }
        helper.getView(R.id.img_content).setLayoutParams(lp);

        if(item.images != null && item.images.size() > 0){
            helper.setImageUri(R.id.img_content,item.images.get(0).url);
        }else {
            helper.setImageUri(R.id.img_content,null);
        }
        if(item.praise > 0){
            helper.setText(R.id.tv_like_num,""+item.praise);
            helper.setVisible(R.id.tv_like_num,true);

        }else {
            helper.setVisible(R.id.tv_like_num,true);
            helper.setText(R.id.tv_like_num,"0");
        }

        updateNum(helper,item);
    }

    private void updateNum(BaseAdapterHelper helper,SearchResult result){
        if(result.relation_goods_count > 0){
            helper.setText(R.id.tv_num,context.getString(R.string.goods_num,result.relation_goods_count));
            helper.setVisible(R.id.tv_num,false);
        }else {
            helper.setVisible(R.id.tv_num,false);
        }

        // Nickname and small avatar are set only when a user is attached; otherwise these views
        // keep their current content.
        if(result.user != null){
            helper.setText(R.id.tv_sub_title,result.user.nickname);
            helper.setImageUri(R.id.img_avatar,result.user.avatar_small);
        }
    }
}
