/*
 * Binds menu items into a horizontal tab strip in which only the row at currentSelect is drawn
 * checked. setCurrentSelect only stores the index, so the caller must refresh the list before the
 * new selection shows. A tap on a row's root passes its position to itemClickListener when one is
 * set. Once setDeuceScreen has been called, every row bound afterwards is given a quarter of the
 * screen width and its divider a 40 dp width.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.utils.ViewUtil;

public class HorizontalHomeListAdapter extends CommRecyclerAdapter<MenuItem> {
    private static final int MAX_SHOW_TAB_SIZE = 4;

    public HorizontalHomeListAdapter(@NonNull Context context) {
        super(context, R.layout.item_top_menu2);
    }

    /**
     * Starts at 0, so the first tab is checked until told otherwise; an index outside the list
     * leaves no tab checked.
     */
    private int currentSelect = 0;

    private boolean isDeuceScreen = false;

    public void setDeuceScreen() {
        this.isDeuceScreen = true;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MenuItem item, final int position) {
        CheckedTextView tvTitle = helper.getView(R.id.tv_title);
        CheckedTextView tvTitleSub = helper.getView(R.id.tv_title_sub);
        CheckedTextView tvDiver = helper.getView(R.id.tv_line);

        tvTitle.setText(item.title);
        tvTitleSub.setText(item.titleSub);
        // Title, subtitle and divider take the same checked state, so the selected look comes from
        // each view's checked drawable state.
        boolean selected = position == currentSelect;
        tvTitle.setChecked(selected);
        tvTitleSub.setChecked(selected);
        tvDiver.setChecked(selected);

        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The flag is never cleared, so after setDeuceScreen every later bind resizes the row and
        // its divider.
        if (isDeuceScreen) {
            LinearLayout llayoutRoot = helper.getView(R.id.llayout_root);
            // This cast holds only while llayout_root is the row's own top view, whose layout
            // params come from the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llayoutRoot.getLayoutParams();
            // Integer division truncates, for example 1080 px gives 270 px per tab and 1081 px
            // also gives 270, so four tabs fill the screen width.
            layoutParams.width = (ViewUtil.getScreenWidth() / MAX_SHOW_TAB_SIZE);
            llayoutRoot.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvDiver.getLayoutParams();
            params.width = ViewUtil.dip2px(tvDiver.getContext(), 40);
            tvDiver.setLayoutParams(params);
        }
    }

    /**
     * This does not notify the adapter; rows already on screen keep their old checked state until
     * they are bound again.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }
}
