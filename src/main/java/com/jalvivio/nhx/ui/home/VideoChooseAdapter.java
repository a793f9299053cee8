/*
 * Lists short-video titles as selectable chips and keeps one highlighted. A tap moves the
 * highlight, redraws the old and the new row, and reports the chosen item's id and position to the
 * Delegate only when the selection really changes. The constructor's type sets the cell width: a
 * fixed narrow cell for type 1, and half or full screen width for other types.
 */
package com.jalvivio.nhx.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.ViewUtil;

import java.util.List;

public class VideoChooseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private Delegate delegate;
    private int type;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted until a
     * tap.
     */
    private int mCurSelectVideo = 0;
    private int initVideo = 0;
    /**
     * Held by reference and not copied; getItemCount reads its size directly, so the list must not
     * be null.
     */
    private final List<ShortUsedResult> shortUsedList;

    public VideoChooseAdapter(Context context, int type, List<ShortUsedResult> shortUsedList) {
        this.mContext = context;
        this.type = type;
        this.shortUsedList = shortUsedList;
        if (type == 1) {
            mCurSelectVideo = 0;
        } else {
            initVideo = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_type_item, null);

        // Type 1 cells are 50 dp wide, converted to pixels with ViewUtil.dip2px.
        if (type == 1) {
            ViewGroup.LayoutParams param = new RecyclerView.LayoutParams(ViewUtil.dip2px(mContext, 50),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
        } else {
            // For other types the cell is half the screen width while initVideo is below 11, and
            // the full width otherwise.
            if (initVideo < 11) {
                ViewGroup.LayoutParams param = new RecyclerView.LayoutParams(ViewUtil.getScreenWidth() / 2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
            } else {
                ViewGroup.LayoutParams param = new RecyclerView.LayoutParams(ViewUtil.getScreenWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
            }
        }
        return new VideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItemViewHolder videoHolder = (VideoItemViewHolder) holder;
        // The inner chip is 20% of the screen width, so a 1080 px screen gives 216 px; it is set
        // again on every bind.
        int screenwidth = (int) (DisplayUtils.getScreenWidth(mContext) * 0.2);
        videoHolder.mLlChoose.setLayoutParams(new LinearLayout.LayoutParams(screenwidth, ViewGroup.LayoutParams.MATCH_PARENT));

        videoHolder.bind(position);
    }

    public interface Delegate {
        void onVideoChanged(int id, int position);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getItemCount() {
        return shortUsedList.size();
    }

    private class VideoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLlChoose;
        private TextView mTvVideo;
        private int position;

        public VideoItemViewHolder(View videoItem) {
            super(videoItem);

            mTvVideo = (TextView) videoItem.findViewById(R.id.tv_video);
            mLlChoose = (LinearLayout) videoItem.findViewById(R.id.ll_choose);
            mTvVideo.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            // The title is set only when the list has entries, and appending an empty string turns
            // it into text.
            if (shortUsedList != null && shortUsedList.size() > 0) {
                mTvVideo.setText(shortUsedList.get(position).title + "");
            }
            // Every bind compares against the current selection, so a recycled holder always gets
            // the right colours.
            if (mCurSelectVideo == position) {
                mTvVideo.setBackgroundResource(R.drawable.rounded_red_5_bg);
                mTvVideo.setTextColor(mContext.getResources().getColor(R.color.c_ff));
            } else {
                mTvVideo.setBackgroundResource(R.drawable.rounded_white_5_bg);
                mTvVideo.setTextColor(mContext.getResources().getColor(R.color.c_303));
            }
        }

        @Override
        public void onClick(View view) {
            // Worked example: row 0 is selected and row 3 is tapped, so old is 0 and current is 3;
            // rows 0 and 3 are redrawn and the delegate gets row 3's id and 3. Tapping the row
            // that is already selected redraws it but sends no callback.
            int oldSelectVideo = mCurSelectVideo;
            mCurSelectVideo = position;
            notifyItemChanged(oldSelectVideo);
            notifyItemChanged(mCurSelectVideo);
            if (delegate != null && oldSelectVideo != mCurSelectVideo) {
                delegate.onVideoChanged(shortUsedList.get(position).id, position);
            }
        }
    }
}
