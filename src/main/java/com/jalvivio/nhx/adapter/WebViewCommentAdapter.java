/*
 * Lists Reviews in a RecyclerView for NewWebViewActivity, one item_comment_layout row each.
 * onCreateViewHolder inflates a row, and IndexSmallholder finds its views once. onBindViewHolder
 * sizes the row and fills in name, time, text and avatar. The adapter keeps the list reference it
 * was given, so getItemCount and binding read its current contents.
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
import com.jalvivio.nhx.ui.home.NewWebViewActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

public class WebViewCommentAdapter extends RecyclerView.Adapter {
    private static final String TAG = "WebViewCommentAdapter";
    NewWebViewActivity mActivity;
    List<Reviews> reviews;


    public WebViewCommentAdapter(NewWebViewActivity activity, List<Reviews> list) {
        this.mActivity = activity;
        this.reviews = list;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mainView = LayoutInflater.from(mActivity).inflate(
                R.layout.item_comment_layout, null, false);

        return new IndexSmallholder(mActivity, mainView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int iv_height;
        IndexSmallholder smallHolder = (IndexSmallholder) holder;
        // Row height is two sevenths of the screen width in integer pixels: 1080 * 2 / 7 = 308 on
        // a 1080-pixel-wide screen.
        iv_height = DisplayUtils.getScreenWidth(mActivity) * 2 / 7;
        // The width fills the parent; the params are set on every bind.
        smallHolder.llayout_goods.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iv_height));

        // Name, time and text are always bound. The avatar is set when non-null and cleared
        // otherwise, so a reused holder does not keep the previous review.
        smallHolder.tv_comment_name.setText(reviews.get(position).user_name);
        smallHolder.tv_comment_time.setText(reviews.get(position).review_time);
        smallHolder.tv_comment.setText(reviews.get(position).content);
        if (reviews.get(position).avatar != null) {
            smallHolder.img_left.setImageURI(reviews.get(position).avatar);
        } else {
            // Removing the drawee controller drops any image loaded for an earlier review.
            smallHolder.img_left.setController(null);
        }

    }

    @Override
    public int getItemCount() {

        return reviews.size();
    }


    /**
     * The avatar view is found under comment_image_avatar and kept as img_left; the context and
     * adapter arguments are not stored.
     */
    public class IndexSmallholder extends RecyclerView.ViewHolder {
        public IndexSmallholder(Context context, View itemView, WebViewCommentAdapter adapter) {
            super(itemView);
            llayout_goods = (LinearLayout) itemView.findViewById(R.id.llayout_goods);
            img_left = (FrescoImageView) itemView.findViewById(R.id.comment_image_avatar);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }

        SimpleDraweeView iv_small_item;
        LinearLayout llayout_goods;
        FrescoImageView img_left;
        TextView tv_comment_name;
        TextView tv_comment_time;
        TextView tv_comment;
        RelativeLayout rl_red_envelope;
        PriceTextView tv_price;

    }
}
