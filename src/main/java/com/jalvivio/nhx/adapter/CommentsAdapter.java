/*
 * Binds comments into a fixed item_comments row: the author avatar when an author is present, then
 * name, date from created_at, text, star rating and a nine-grid of attached photos.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RatingBar;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.widgets.NineGridImageView;

public class CommentsAdapter extends CommRecyclerAdapter<CommentEntity> {

    private Context mContext;

    public CommentsAdapter(@NonNull Context context) {
        super(context, R.layout.item_comments);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CommentEntity item, int position) {

        if (item.author!=null) helper.setImageUri(R.id.image_avatar,item.author.avatar_small);
        helper.setText(R.id.tv_name,item.user_name);
        helper.setText(R.id.tv_time, TimeUtils.seconds2String(item.created_at, "yyyy-MM-dd"));
        helper.setText(R.id.tv_content,item.content);
        // The divider is made INVISIBLE rather than GONE, so it still takes up its space in the
        // row.
        helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        RatingBar evaluatebar = helper.getView(R.id.rat_evaluate);
        evaluatebar.setProgress(item.star);
        NineGridImageView mNglView = helper.getView(R.id.llayout_img);
        // A fresh CommentImageAdapter is set before the images on every bind, so the grid always
        // has an adapter when it receives this comment's photo list.
        mNglView.setAdapter(new CommentImageAdapter());
        mNglView.setImagesData(item.image_url);

    }
}
