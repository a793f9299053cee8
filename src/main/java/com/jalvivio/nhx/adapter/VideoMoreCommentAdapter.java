/*
 * Binds Reviews into item_comment_list_layout rows through CommRecyclerAdapter, which asks
 * getLayoutResId for the row layout and onUpdate to fill the avatar, name, time and text.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.Reviews;

public class VideoMoreCommentAdapter extends CommRecyclerAdapter<Reviews> {

    private Context context;

    public VideoMoreCommentAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(Reviews item, int position) {
        // Every item uses this one layout, whatever the item or position.
        return R.layout.item_comment_list_layout;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Reviews item, int position) {
        // A null avatar is still passed on as null, so a reused row drops the image it showed
        // before.
        if (item.avatar != null) {
            helper.setImageUri(R.id.comment_image_avatar, item.avatar);
        } else {
            helper.setImageUri(R.id.comment_image_avatar, null);
        }
        helper.setText(R.id.tv_comment_name, item.user_name);
        helper.setText(R.id.tv_comment_time, item.review_time);
        helper.setText(R.id.tv_comment, item.content);
    }
}
