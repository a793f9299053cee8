/*
 * Binds search results into rows showing the first image as cover, title, a like count with a
 * checked state, and an author line with nickname and read count. The base is built without a
 * fixed layout, and getLayoutResId supplies one per item. Row taps go to the base class's
 * itemClickListener only when KeyboardUtils.isClickAllowed() returns true.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.utils.KeyboardUtils;

public class SearchVideoListAdapter extends CommRecyclerAdapter<SearchResult> {

    private Context context;

    public SearchVideoListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(SearchResult item, int position) {
        // showList is a field of the base class.
        if (showList) {
            return R.layout.item_search_video_list;
        }
        return R.layout.item_search_video_list;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchResult item, final int position) {
        // Only the first image is used. The images list must be non-null, and an empty list gives
        // a null cover.
        if (item.images.size() > 0) {
            helper.setImageUri(R.id.img_cover, item.images.get(0).url);
        } else {
            helper.setImageUri(R.id.img_cover, null);
        }

        CheckedTextView action_view_comment = helper.getView(R.id.action_view_comment);

        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && KeyboardUtils.isClickAllowed()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        //喜欢
        // A praise count above zero marks the like view checked.
        action_view_comment.setChecked(item.praise > 0);

        // The count is always visible. For example, praise 12 shows "12", while 0 or less shows
        // "0".
        if (item.praise > 0) {
            helper.setText(R.id.tv_like_num, "" + item.praise);
            helper.setVisible(R.id.tv_like_num, true);
        } else {
            helper.setVisible(R.id.tv_like_num, true);
            helper.setText(R.id.tv_like_num, "0");
        }

        helper.setText(R.id.tv_title, item.title);
        updateNum(helper, item, position);
    }

    /**
     * The subtitle and avatar are only written when a user is present; otherwise the row's views
     * are left untouched.
     */
    private void updateNum(BaseAdapterHelper helper, SearchResult item, final int position) {
        if (null != item.user) {
            // The string resource is formatted with the nickname followed by the read count.
            helper.setText(R.id.tv_sub_title, context.getString(R.string.shop_sub_title, item.user.nickname, item.read_count));
            helper.setImageUri(R.id.img_avatar, item.user.avatar_small);
        }
    }
}
