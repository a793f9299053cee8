/*
 * Binds product reviews into rows whose layout id the caller supplies. Each row is filled with the
 * avatar, reviewer name, review time and text from its Reviews entry; null entries are skipped.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.listener.OnItemClickListener;

public class CommentAdapter extends CommRecyclerAdapter<Reviews> {
    private Context context;
    private OnItemClickListener itemClickListener;

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Every row uses the layout given here, so that layout is expected to contain the four view
     * ids that onUpdate fills.
     */
    public CommentAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final Reviews reviews, final int position) {
        if (reviews != null) {

            helper.setImageUri(R.id.comment_image_avatar, reviews.avatar);
            helper.setText(R.id.tv_comment_name, reviews.user_name);
            helper.setText(R.id.tv_comment_time, reviews.review_time);
            helper.setText(R.id.tv_comment, reviews.content);

        }


    }

}
