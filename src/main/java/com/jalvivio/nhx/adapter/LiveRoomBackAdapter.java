/*
 * Shows live replays with title, duration, peak audience, praise count, host alias and a
 * background thumbnail. A tap on a row opens VideoActivity and passes the replay's mp4 url in the
 * extras under the key "url". The stored context is used both to build that intent and to start
 * it.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.ui.home.VideoActivity;
import com.jalvivio.nhx.utils.TimeUtils;

/**
 *  直播回放列表
 */
public class LiveRoomBackAdapter extends CommRecyclerAdapter<LiveRoomEntity> {
    private final Context context;

    public LiveRoomBackAdapter(@NonNull Context context) {
        super(context, R.layout.item_live_back_layout);
        this.context = context;
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final LiveRoomEntity data, int position) {
        helper.setText(R.id.tv_title, data.title);
        // The seconds are turned into milliseconds as a long before formatting, for example 90
        // becomes 90000, so large durations do not overflow an int.
        helper.setText(R.id.tv_time, TimeUtils.formatLiveTime(data.mp4_seconds*1000L));
        // Appending "" turns the number into text for setText.
        helper.setText(R.id.tv_audience, data.live_highest_audience+"");
        helper.setText(R.id.tv_praise, data.praise_count+"");
        helper.setText(R.id.tv_name,data.alias);
        // A missing photo gives an empty uri, which clears any image a recycled row held.
        helper.setImageUri(R.id.img_bg, data.photo == null ? "" : data.photo.thumb);
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url",data.mp4url);
                Intent intent=new Intent(context, VideoActivity.class);
                intent.putExtras(bundle);
                // The activity is started from the adapter's own context, not from the tapped
                // view's context.
                context.startActivity(intent);
            }
        });
    }

}
