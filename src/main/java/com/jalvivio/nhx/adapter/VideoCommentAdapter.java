/*
 * Binds Reviews into a recycler list of comment rows for VideoActivity. Each row is inflated from
 * item_comment_layout and wrapped in an IndexSmallholder that caches the views to bind.
 * onBindViewHolder sets llayout_goods to full width and a quarter of the screen width in height,
 * then fills name, time, text and avatar from the review at that position.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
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
import com.jalvivio.nhx.ui.home.view.VideoActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter {

    private final static String TAG = "VideoCommentAdapter";
    private boolean isHide;
    private boolean isOpen;
    List<Reviews> reviews;
    VideoActivity mActivity;

    public VideoCommentAdapter(VideoActivity mActivity, List<Reviews> reviews) {
        this.mActivity = mActivity;
        this.reviews = reviews;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes of the layout's root view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_comment_layout, null, false);
        IndexSmallholder smallholder = new IndexSmallholder(mActivity, view, this);
        return smallholder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates IndexSmallholder.
        final IndexSmallholder smallholder = (IndexSmallholder) holder;

        // For a 1080-pixel-wide screen the block is 270 pixels high; the RelativeLayout params
        // require llayout_goods to sit in a RelativeLayout.
        int imgHeight = DisplayUtils.getScreenWidth(mActivity) * 1 / 4;
        smallholder.llayout_goods.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
        // Name, time and text are always bound. The avatar is set when non-null and cleared
        // otherwise, so a reused holder does not keep the previous review.
        smallholder.tv_comment_name.setText(reviews.get(position).user_name);
        smallholder.tv_comment_time.setText(reviews.get(position).review_time);
        smallholder.tv_comment.setText(reviews.get(position).content);
        if (reviews.get(position).avatar != null) {
            smallholder.img_left.setImageURI(reviews.get(position).avatar);
        } else {
            smallholder.img_left.setController(null);
        }

    }

    @Override
    public int getItemCount() {
        // reviews must be non-null.
        return reviews.size();
    }

    /**
     * Caches the views onBindViewHolder sets, looked up once when the holder is created.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_small_item;
        RelativeLayout rl_red_envelope;
        PriceTextView tv_price;
        LinearLayout llayout_goods;
        FrescoImageView img_left;
        TextView tv_comment_name;
        TextView tv_comment_time;
        TextView tv_comment;
        private boolean isOpen;
        private boolean isHide;

        public IndexSmallholder(Context context, View itemView, VideoCommentAdapter adapter) {
            super(itemView);
            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.comment_image_avatar);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }

    }

    private HideOrShowCallBack hideOrShowCallBack;

    /**
     * Stores the listener with open and hide callbacks, replacing any earlier one.
     */
    public void setHideOrShowCallBack (HideOrShowCallBack hideOrShowCallBack){
        this.hideOrShowCallBack=hideOrShowCallBack;
    }
    public interface HideOrShowCallBack{
        void open();
        void hide();
    }

}
