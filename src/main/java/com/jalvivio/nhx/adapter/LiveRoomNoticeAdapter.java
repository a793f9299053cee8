/*
 * Binds live-room entries into RecyclerView rows built from one layout, filling in host nickname,
 * cover, title, praise and audience counts, avatar and planned start time. The type given to the
 * constructor picks the flag icon and whether the time row shows, and it applies to every row.
 * setList swaps the backing list and redraws. Row taps are passed as adapter positions to an
 * OnItemFooterClickListener set through setItemClickListener. getItem returns the entry cast to T,
 * or null past the end.
 */
package com.jalvivio.nhx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.util.List;

/**
 * 直播间adapter
 *
 */

public class LiveRoomNoticeAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener{

    private Activity context;
    /**
     * Held by reference and read directly by every bind and by getItemCount, so it must be
     * non-null from construction on.
     */
    private List<LiveRoomEntity> lives;
    LayoutInflater inflate;
    private OnItemFooterClickListener itemClickListener;
    /**
     * Any value other than 1 shows the time row and uses the ic_live_01 flag.
     */
    private int type; // 1 时隐藏开播时间


    public LiveRoomNoticeAdapter(@NonNull Activity context, List<LiveRoomEntity> lives, int type) {
        this.context = context;
        this.lives = lives;
        this.type = type;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Built once from the Activity and reused for every row inflated in onCreateViewHolder.
        inflate = LayoutInflater.from(context);
    }


    /**
     * Replaces the list reference and refreshes every row at once, with no per-item change events;
     * a null list would make getItemCount throw.
     */
    public void setList(List<LiveRoomEntity> list) {
        this.lives = list;
        notifyDataSetChanged();
    }

    /**
     * May stay null, in which case row taps do nothing.
     */
    public void setItemClickListener(OnItemFooterClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach set to false gives the row the parent's layout
        // params while leaving the adding to RecyclerView.
        View view = inflate.inflate(R.layout.new_item_live_room_notice_layout, parent, false);
        return new LiveRoomNoticeHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveRoomNoticeHolder liveRoomHolder = (LiveRoomNoticeHolder) holder;

        // Both branches set the icon and the visibility, because holders are recycled and a view
        // left untouched keeps whatever the previous bind gave it.
        if (type == 1) {
            liveRoomHolder.iv_live_flag.setImageResource(R.drawable.ic_live_02);
            liveRoomHolder.tv_time.setVisibility(View.GONE);
        } else {
            liveRoomHolder.iv_live_flag.setImageResource(R.drawable.ic_live_01);
            liveRoomHolder.tv_time.setVisibility(View.VISIBLE);
        }

        // With no user the text is cleared. Concatenating with "" turns a null nickname into the
        // text "null".
        if (null != lives.get(position).users) {
            liveRoomHolder.tv_dec.setText("" + lives.get(position).users.nickname);
        } else {
            liveRoomHolder.tv_dec.setText("");
        }
        // A missing photo passes null, so the call is still made for every row.
        liveRoomHolder.img_bg.setImageURI(null != lives.get(position).photo ? lives.get(position).photo.large : null);
        if (lives.get(position).title != null) {
            liveRoomHolder.tv_title.setText(lives.get(position).title);
        } else {
            liveRoomHolder.tv_title.setText("");
        }

        // Numbers are turned into text by concatenation before being shown.
        liveRoomHolder.tv_praise.setText("" + lives.get(position).praise_count);
        liveRoomHolder.tv_audience.setText("" + lives.get(position).live_highest_audience);

        // position is captured at bind time. The callback fires only when a listener is set and
        // KeyboardUtils.isClickAllowed() returns true.
        liveRoomHolder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed())
                    itemClickListener.onItemFooterClick(position);
            }
        });

        // Same null fallback as the cover: with no user the avatar call gets null.
        liveRoomHolder.iv_avatar.setImageURI(null != lives.get(position).users ? lives.get(position).users.avatar : null);

        // plan_time is in seconds (seconds2String multiplies by 1000), and 0 means no scheduled start, so the time text is cleared.
        // Otherwise it shows month, day and a 24-hour time, followed by the start
        // suffix.
        if(0 != lives.get(position).plan_time){
            liveRoomHolder.tv_time.setText(TimeUtils.seconds2String(lives.get(position).plan_time,"MM月dd日 HH:mm") + " 开播");
        } else {
            liveRoomHolder.tv_time.setText("");
        }

    }

    /**
     * Positions at or past the end give null. A negative position reaches the list and throws.
     */
    public T getItem(int position) {
        return position >= lives.size() ? null : (T) lives.get(position);
    }


    @Override
    public int getItemCount() {
        return lives.size();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Inner holder that looks up each child view once, so binds only set values.
     */
    class LiveRoomNoticeHolder extends RecyclerView.ViewHolder {

        PriceTextView tv_price;
        RelativeLayout layout_root;
        FrescoImageView iv_avatar;
        FrescoImageView img_bg;
        TextView tv_dec;
        TextView tv_title;
        ImageView iv_live_flag;
        TextView tv_audience;
        TextView tv_praise;
        TextView tv_time;

        public LiveRoomNoticeHolder(Context context, View itemView) {
            super(itemView);
            // The root is cast to RelativeLayout, so the layout's llayout_root must be one or the
            // cast throws when a row is created.
            layout_root = (RelativeLayout) itemView.findViewById(R.id.llayout_root);
            iv_avatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
            img_bg = (FrescoImageView) itemView.findViewById(R.id.img_bg);
            tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_live_flag = (ImageView) itemView.findViewById(R.id.iv_live_flag);
            tv_audience = (TextView) itemView.findViewById(R.id.tv_audience);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
        }
    }
}
