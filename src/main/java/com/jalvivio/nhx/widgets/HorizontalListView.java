/*
 * Gives TabStripView a plain text adapter. initMenus copies the titles and calls onMenusChanged.
 * Each bound item is checked and shows its indicator only when its position equals
 * getCurrentIndex. When isDeuceScreen is true, the tabs split the available width equally;
 * otherwise each wraps its content.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 顶部文字菜单条（标题 + 选中下划线），与 ViewPager 联动。
 */
public class HorizontalListView extends TabStripView {

    private final TextTabAdapter adapter = new TextTabAdapter();

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void initMenus(String[] menus) {
        // Copies the array, so later edits to it do not change the tabs; null gives no tabs.
        adapter.menus = menus == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(menus));
        onMenusChanged();
    }

    @Override
    protected void onSelect(int index) {
        // The adapter reads the index from getCurrentIndex when it binds.
    }

    @Override
    protected void onDeuceScreen() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Equal tab widths depend on this view's width, so the items are rebound after the width
        // changes. The rebind is posted to run later on the UI thread rather than inside this
        // callback.
        if (isDeuceScreen() && w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private class TextTabAdapter extends RecyclerView.Adapter<TabHolder> {
        List<String> menus = new ArrayList<>();

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_tab_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TabHolder holder, final int position) {
            boolean selected = position == getCurrentIndex();
            holder.title.setText(menus.get(position));
            holder.title.setChecked(selected);
            holder.indicator.setVisibility(selected ? VISIBLE : INVISIBLE);

            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (isDeuceScreen()) {
                // Before the first layout getWidth is 0, so the screen width is used instead.
                // Example: 1080 px and 4 menus give 270 px per tab. Math.max avoids dividing by
                // zero when there are no menus.
                int width = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                        : getResources().getDisplayMetrics().widthPixels;
                lp.width = width / Math.max(1, menus.size());
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            holder.itemView.setLayoutParams(lp);
            // Captures the bound position; each bind replaces the listener.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }

    private static class TabHolder extends RecyclerView.ViewHolder {
        final CheckedTextView title;
        final View indicator;

        TabHolder(View itemView) {
            super(itemView);
            title = (CheckedTextView) itemView.findViewById(R.id.widget_tab_title);
            indicator = itemView.findViewById(R.id.widget_tab_indicator);
        }
    }
}
