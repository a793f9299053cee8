/*
 * Fills each row of collected live rooms with its title, nickname, last live time and cover
 * thumbnail. It hides the divider under the last row and reports a row tap by its position to
 * itemClickListener.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.LiveRoomEntity;

public class LiveContentCollectAdapter extends CommRecyclerAdapter<LiveRoomEntity> {

    private Context context;

    public LiveContentCollectAdapter(@NonNull Context context) {
        super(context, R.layout.item_mine_live_collect);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final LiveRoomEntity item, final int position) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_nickname, item.nickname);
        helper.setText(R.id.tv_time, item.last_live_time);
        helper.setImageUri(R.id.iv_avatar, item.cover_image.thumb);

        // Only the last row loses its divider, for example with 5 items only position 4 hides it.
        helper.setVisible(R.id.diver, !(position == getItemCount() - 1));

        helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, not a value looked up
                // at click time.
                itemClickListener.onItemClick(position);
            }
        });
    }
}
