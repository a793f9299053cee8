/*
 * Builds a comment preview for a goods page from a list and a total count: one header row, then
 * either an empty placeholder or up to two comment rows. setCommentData removes every child and
 * inflates them again, so each call replaces the previous content. The header and every row get a
 * click listener from clickAt, which reports a fixed position to the listener set with
 * setListener.
 */
package com.jalvivio.nhx.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CommentImageAdapter;
import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.utils.TimeUtils;

import java.util.List;

/**
 * 商品页的评价预览：标题行显示评价数，下面列出前两条评价。点标题行或任一条评价都回调 listener
 * （标题行位置为 0）。
 */
public class CommentsLayout extends LinearLayout {

    /**
     * The number of comment rows shown, however many are passed in.
     */
    private static final int MAX_PREVIEW = 2;

    /**
     * May be set before or after setCommentData; the click handlers read it when a tap happens.
     */
    private OnItemClickListener listener;

    public CommentsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCommentData(List<CommentEntity> data, int count, Activity activity) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);

        View header = inflater.inflate(R.layout.widget_comments_header, this, false);
        ((TextView) header.findViewById(R.id.widget_comments_title))
                .setText(getResources().getString(R.string.widget_comments_title, count));
        // The "more" marker shows only when the count is above zero, while the count itself always
        // shows in the title.
        header.findViewById(R.id.widget_comments_more).setVisibility(count > 0 ? VISIBLE : GONE);
        // Position 0 stands for the header, so comment rows start at 1.
        header.setOnClickListener(clickAt(0));
        addView(header);

        // A null or empty list still shows the header, followed by the placeholder view instead of
        // rows.
        if (data == null || data.isEmpty()) {
            View empty = inflater.inflate(R.layout.widget_comments_empty, this, false);
            addView(empty);
            return;
        }
        for (int i = 0; i < data.size() && i < MAX_PREVIEW; i++) {
            CommentEntity item = data.get(i);
            View row = inflater.inflate(R.layout.widget_comments_item, this, false);
            FrescoImageView avatar = (FrescoImageView) row.findViewById(R.id.widget_comment_avatar);
            // With no author the avatar is given a null URI rather than skipped.
            avatar.setImageURI(item.author != null ? item.author.avatar_small : null);
            ((TextView) row.findViewById(R.id.widget_comment_name)).setText(item.is_anonymous == 1
                    ? getResources().getString(R.string.widget_comments_anonymous) : item.user_name);
            ((TextView) row.findViewById(R.id.widget_comment_time))
                    .setText(TimeUtils.seconds2String(item.created_at, TimeUtils.DATA_TYPE));
            ((RatingBar) row.findViewById(R.id.widget_comment_star)).setProgress(item.star);
            ((TextView) row.findViewById(R.id.widget_comment_content)).setText(item.content);
            NineGridImageView images = (NineGridImageView) row.findViewById(R.id.widget_comment_images);
            images.setAdapter(new CommentImageAdapter());
            images.setImagesData(item.image_url);
            // Comment i is reported as i + 1: the first comment is 1, the second 2.
            row.setOnClickListener(clickAt(i + 1));
            addView(row);
        }
    }

    /**
     * The position is fixed when the row is built and the listener is looked up on each tap.
     */
    private OnClickListener clickAt(final int position) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        };
    }
}
