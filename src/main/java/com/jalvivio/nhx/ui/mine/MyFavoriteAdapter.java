/*
 * Binds favorite Articles to recycler rows. The row layout is picked from display_type, and one of
 * three binders fills it: a video card, a single-image card or a nine-grid image card. Row taps go
 * to the inherited itemClickListener. Taps on the follow toggle in video rows go to
 * itemFooterClickListener, each with the row position. updateNum writes the author name, read
 * count and avatar, and all three binders call it.
 */
package com.jalvivio.nhx.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.NineImageAdapter;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.widgets.NineGridImageView;

import java.util.List;

public class MyFavoriteAdapter extends CommRecyclerAdapter<Articles> {

    private Context context;
    List<Articles> articles;
    /**
     * Gets the position of a video row whose follow toggle was tapped. When it is null, those taps
     * do nothing.
     */
    public OnItemFooterClickListener itemFooterClickListener;

    public void setItemFooterClickListener(OnItemFooterClickListener itemFooterClickListener) {
        this.itemFooterClickListener = itemFooterClickListener;
    }

    public MyFavoriteAdapter(@NonNull Context context,List<Articles> articles) {
        super(context);
        this.context=context;
        this.articles = articles;
    }

    @Override
    public int getLayoutResId(Articles object, int position) {
        switch (object.display_type){
            case 0:
                return R.layout.item_collection_video;
            case 1:
                return R.layout.item_collection_graphic_layout;
            case 3:
                return R.layout.item_collection_goods;
            default:
                return R.layout.item_collection_graphic_layout;
        }

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Articles item, int position) {

        // 0 and 3 get their own binding. 1 and any other value use the graphic layout from
        // getLayoutResId and are bound as a single image.
        switch (item.display_type){
            case 0:
                handlerVideo(helper, item, position);
                break;
            case 1:
            default:
                handlerSingleImage(helper, item, position);
                // Rows of the graphic layout forward taps on llayout_root to itemClickListener
                // with the bound position.
                helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
                break;

            case 3:
                // The goods layout is bound through the nine-grid view, so it must contain
                // llayout_images as well as llayout_root.
                handlerMultiImages(helper, item, position);
                helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
                break;

        }



    }

    /**
     * Fills a video card: the cover from the first image only, the follow toggle, the title, the
     * author line and two click targets.
     */
    private void handlerVideo(BaseAdapterHelper helper, Articles item, int position) {
        // An empty or missing image list leaves the cover view as it was.
        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_cover, item.images.get(0).url);
        }
        CheckedTextView checkedTextView = helper.getView(R.id.action_follow);
        // Values of is_follow other than 0 or 1 leave the toggle in whatever state the reused view
        // already had.
        if ( item.is_follow==1) {
            checkedTextView.setChecked(true);

        } else if(item.is_follow==0) {
            checkedTextView.setChecked(false);
        }
        updateNum(helper, item);
        helper.setText(R.id.tv_title, item.title);
        if (item.user != null) {
            helper.setText(R.id.tv_sub_title, context.getString(R.string.shop_sub_title,
                    item.user.nickname, item.read_count));
            helper.setImageUri(R.id.img_avatar, item.user.avatar_small);
        }
        // Video cards take row taps on flayout_root, unlike the other layouts, which use
        // llayout_root.
        helper.setOnClickListener(R.id.flayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        //关注
        helper.setOnClickListener(R.id.action_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemFooterClickListener != null) {
                    itemFooterClickListener.onItemFooterClick(position);
                }
            }
        });
    }


    /**
     * 九宫格
     *
     * @param helper
     * @param item
     * @param position
     */
    private void handlerMultiImages(BaseAdapterHelper helper, Articles item, int position) {
        NineGridImageView nineImageView = helper.getView(R.id.llayout_images);
        // A fresh NineImageAdapter is attached on every bind, before the image list is handed
        // over.
        nineImageView.setAdapter(new NineImageAdapter());
        nineImageView.setImagesData(item.images);
        updateNum(helper, item);
    }

    /**
     * Shows the title and the first image, if any, for graphic rows.
     */
    private void handlerSingleImage(BaseAdapterHelper helper, Articles item, int position) {
        helper.setText(R.id.tv_title, item.title);
        if (item.images != null && item.images.size() > 0) {
            helper.setImageUri(R.id.img_content, item.images.get(0).url);
        }
        updateNum(helper, item);
    }

    /**
     * 更新作者信息与阅读次数
     *
     * @param helper
     * @param item
     */
    private void updateNum(BaseAdapterHelper helper, Articles item) {
        // When the article has no user, neither the subtitle nor the avatar is written.
        if (item.user != null) {
            helper.setText(R.id.tv_sub_title, context.getString(R.string.shop_sub_title,
                    item.user.nickname, item.read_count));
            helper.setImageUri(R.id.img_avatar, item.user.avatar_small);
        }
    }
}
