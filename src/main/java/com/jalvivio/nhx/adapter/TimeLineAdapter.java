/*
 * Binds TimeLineList posts into a recycler list in one of two modes fixed at construction. Type 0
 * uses item_timeline_layout and also binds the avatar, an image grid and an optional linked
 * article; any other type uses item_message_layout and binds only the shared text and praise
 * views. Praise taps are not handled here: they go to the CallBack given to the constructor, with
 * the post's current praise state, position and id. Article taps open WebViewActivity with the
 * article's url.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.retrofit.TimeLineList;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.widgets.NoScrollGridView;

public class TimeLineAdapter extends CommRecyclerAdapter<TimeLineList> {
    private Context context;
    private int type; //0-圈子；1-消息

    public TimeLineAdapter(@NonNull Context context, final int type, CallBack callBack) {
        super(context);
        this.context = context;
        this.type = type;
        // callBack must be non-null, since the praise listener calls it without a check.
        this.mCallBack = callBack;
    }

    /**
     * The result depends only on the adapter's mode; the qualified TimeLineAdapter.this.type is
     * needed because the parameter of the same name shadows the field.
     */
    @Override
    public int getLayoutResId(TimeLineList timeLineList, int type) {
        if (TimeLineAdapter.this.type == 0) {
            return R.layout.item_timeline_layout;
        } else {
            return R.layout.item_message_layout;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TimeLineList item, final int position) {
        helper.setText(R.id.tv_timeline_name, item.user_name);
        helper.setText(R.id.tv_timeline_content, item.content);
        helper.setText(R.id.tv_timeline_time, item.created_at);
        helper.setText(R.id.tv_timeline_praise, String.valueOf(item.like_count));
        // The top marker shows only when is_top is exactly 1.
        helper.setVisible(R.id.tv_timeline_is_top, 1 == item.is_top);
        final TextView tvPraise = helper.getView(R.id.tv_timeline_praise);
        // The icon is chosen from is_praise on each bind, so it follows the item after a rebind.
        setDrawable(tvPraise, item.is_praise);
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.praiseCallBack(item.is_praise, position,item.id);
            }
        });
        // Here this.type is the field, as no parameter shadows it in this method.
        if (this.type == 0) {
            helper.setImageUri(R.id.iv_timeline_avatar, item.user_avatar);
            NoScrollGridView gridView = helper.getView(R.id.sg_item_timeline);
            if (item.images != null && !item.images.isEmpty()) {
                // Each bind builds its own TimeLineImageAdapter, so the grid's photo viewer list
                // matches this post only.
                final TimeLineImageAdapter adapter = new TimeLineImageAdapter(context);
                adapter.setData(item.images);
                gridView.setAdapter(adapter);
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }
            // The article block is shown only when article_info exists and has a non-empty
            // article_id.
            if (item.article_info != null && !TextUtils.isEmpty(item.article_info.article_id)) {
                helper.setVisible(R.id.layout_timeline_article, true);
                helper.setText(R.id.tv_article, item.article_info.title);
                // With no article images, iv_article is cleared.
                if (item.article_info.images != null && !item.article_info.images.isEmpty()) {
                    helper.setImageUri(R.id.iv_article, item.article_info.images.get(0).url);
                } else {
                    ((ImageView) helper.getView(R.id.iv_article)).setImageDrawable(null);
                }
                helper.setOnClickListener(R.id.layout_timeline_article, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goArticle(item);
                    }
                });
            } else {
                helper.setVisible(R.id.layout_timeline_article, false);
            }
        }
    }

    /**
     * Reached only from the article listener, which is set only when article_info is non-null; the
     * url is passed under the key "url".
     */
    private void goArticle(TimeLineList item) {
        Bundle bundle = new Bundle();
        bundle.putString("url", item.article_info.url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 设置点赞按钮图标
     */
    private void setDrawable(TextView textView, boolean isPraise) {
        Drawable mDrawable;
        if (isPraise) {
            mDrawable = context.getResources().getDrawable(R.drawable.ic_timeline_zan_red);
        } else {
            mDrawable = context.getResources().getDrawable(R.drawable.ic_timeline_zan_gray);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; unset bounds would give a zero-size icon.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        textView.setCompoundDrawables(mDrawable, null, null, null);
    }

    public interface CallBack {

        /**
         * Receives the praise state as it was bound, the row position and the post id.
         */
        void praiseCallBack(boolean isPraise, int position, String id);
    }

    private CallBack mCallBack;
}
