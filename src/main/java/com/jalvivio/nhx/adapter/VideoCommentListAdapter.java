/*
 * Shows a list of user reviews in a RecyclerView. onCreateViewHolder inflates item_comment_layout
 * and wraps it in an IndexSmallholder that looks up its views once. onBindViewHolder then fills
 * those views from reviews.get(position) on every bind. The row count is read live from the
 * reviews list, which is stored as passed in and not copied, so changes to it show only after the
 * adapter is notified.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * Adapter for the comment rows in NewVideoActivity. Each row is an IndexSmallholder bound from one
 * Reviews entry of the reviews list, by position.
 */
public class VideoCommentListAdapter extends RecyclerView.Adapter {


    /**
     * Indexed directly by position in onBindViewHolder and sized by getItemCount; a null list
     * makes getItemCount throw a NullPointerException.
     */
    List<Reviews> reviews;

    NewVideoActivity mActivity;
    private boolean isHide;
    private boolean isOpen;
    private static final String TAG = "VideoCommentListAdapter";

    /**
     * 隐藏和显示的回调
     */
    public interface HideOrShowCallBack {
        void open();

        void hide();
    }

    private HideOrShowCallBack hideOrShowCallBack;

    /**
     * Replaces any callback set before, and stores null as given.
     */
    public void setHideOrShowCallBack(HideOrShowCallBack hideOrShowCallBack) {
        this.hideOrShowCallBack = hideOrShowCallBack;
    }


    public VideoCommentListAdapter(NewVideoActivity context, List<Reviews>
            reviews) {
        mActivity = context;
        this.reviews = reviews;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root's XML layout_* attributes are not applied, so row
        // sizing is done in code in onBindViewHolder.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_comment_layout, null,
                false);
        return new IndexSmallholder(mActivity, view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexSmallholder smallholder = (IndexSmallholder) holder;

        // Height is two sevenths of the screen width, multiplied first so integer division drops
        // only the final fraction: a 1080 px wide screen gives 2160 / 7 = 308 px.
        int itemHeight = DisplayUtils.getScreenWidth(mActivity) * 2 / 7;
        // A fresh RelativeLayout.LayoutParams replaces whatever params llayout_goods had,
        // including any XML margins, on every bind.
        smallholder.llayout_goods.setLayoutParams(new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));

        // A null avatar clears whatever image the recycled holder already shows.
        if (reviews.get(position).avatar != null) {

            smallholder.img_left.setImageURI(reviews.get(position).avatar);


        } else {
            smallholder.img_left.setImageURI((Uri) null);
        }

        // All three text views are set on each bind so a recycled holder never keeps the previous
        // row's name, time or content.
        smallholder.tv_comment_name.setText(reviews.get(position).user_name);
        smallholder.tv_comment_time.setText(reviews.get(position).review_time);
        smallholder.tv_comment.setText(reviews.get(position).content);

    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }


    /**
     * Only the five views looked up in the constructor are assigned; the other view fields stay
     * null, so bind code must not use them.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_small_item;
        FrescoImageView img_left;
        LinearLayout llayout_goods;
        TextView tv_comment_name;
        TextView tv_comment_time;
        TextView tv_comment;
        PriceTextView tv_price;
        RelativeLayout rl_red_envelope;

        private boolean isOpen;
        private boolean isHide;

        public IndexSmallholder(final Context context, View itemView, final
        VideoCommentListAdapter smallAdapter) {
            super(itemView);
            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.comment_image_avatar);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);

        }

    }


}
