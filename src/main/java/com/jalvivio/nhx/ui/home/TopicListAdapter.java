/*
 * Shows topics in a RecyclerView, each row with a count label, a banner image loaded through Glide
 * and a start-to-end date range. Callers replace the rows with setData or empty them with clear,
 * and each call redraws every row. The type passed to the constructor decides whether tapping a
 * row opens TopicDetailActivity: only type 1 does.
 */
package com.jalvivio.nhx.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.TopicEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TopicEntity> topicList;
    /**
     * Only the value 1 makes a tap open the detail screen; with any other value a tap does
     * nothing.
     */
    private int type;

    public TopicListAdapter(Context context, int type) {
        this.context = context;
        topicList = new ArrayList<>();
        this.type = type;
    }


    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; a null argument makes addAll throw NullPointerException.
     */
    public void setData(List<TopicEntity> list) {
        topicList.clear();
        topicList.addAll(list);
        notifyDataSetChanged();
    }


    public void clear() {
        topicList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the row without layout params, so they are set
        // explicitly below: full width, and height that fits the content.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_item, null);
        ViewGroup.LayoutParams param = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        return new TopicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TopicItemHolder) holder).bind(topicList.get(position));
    }

    @Override
    public int getItemCount() {
        return topicList == null ? 0 : topicList.size();
    }

    private class TopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout mLayoutItem;
        private TextView mTvWeek;
        private ImageView mIvBanner;
        private TextView mTvStartEndTime;
        /**
         * Topic last bound to this holder; holders are reused while scrolling, so the click
         * handler reads this field rather than an index.
         */
        private TopicEntity mTopic;

        public TopicItemHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mIvBanner = (ImageView) itemView.findViewById(R.id.iv_banner);
            mTvStartEndTime = (TextView) itemView.findViewById(R.id.tv_start_end_time);
            mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);

            mLayoutItem.setOnClickListener(this);
        }

        public void bind(TopicEntity topic) {
            mTopic = topic;
            mTvWeek.setText(topic.week + "次");
            Glide.with(context).load(topic.banner).into(mIvBanner);
            // The pattern prints month and day only, with no year. The 1000L literal below makes
            // each multiplication long, so a seconds value cannot overflow int on its way to
            // milliseconds, and the two dates are joined with "~".
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            // times are in seconds; convert to milliseconds
            mTvStartEndTime.setText(String.format("%1$s~%2$s", sdf.format(topic.start_time * 1000L), sdf
                    .format(topic.end_time * 1000L)));

        }

        @Override
        public void onClick(View v) {
            if (type == 1) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                // putExtra accepts the entity only as Serializable or Parcelable, so TopicEntity
                // must implement one of them.
                intent.putExtra("topic", mTopic);
                context.startActivity(intent);
            }
        }
    }
}
