/*
 * Binds recommended hosts to rows showing avatar, nickname, follower count, join date and a follow
 * button. The button's checked state mirrors isFollow. A tap on it reports the row position to the
 * adapter's item click listener.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.RecommendEntity;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.TimeUtils;

/**
 * 首选主播的适配器
 */
public class FocusHomeAdapter extends CommRecyclerAdapter<RecommendEntity> {

    private Context context;

    /**
     * The caller supplies the single row layout, so it must contain every view id bound below.
     */
    public FocusHomeAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, RecommendEntity item, final int position) {
        ((CheckedTextView) helper.getView(R.id.btn_follow)).setChecked(item.isFollow);
        helper.setImageUri(R.id.image_avatar, item.avatar_small);
        helper.setText(R.id.tv_name, item.nickname);
        // The follower count is formatted through the follower_num string resource.
        helper.setText(R.id.tv_number, context.getString(R.string.follower_num, item.followers));
        // joined_at is a value in seconds, rendered as a date such as 2020-01-31.
        helper.setText(R.id.tv_time, TimeUtils.seconds2String(item.joined_at, "yyyy-MM-dd"));
        helper.setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is forwarded only when a listener is set and KeyboardUtils.isClickAllowed()
                // returns true.
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
