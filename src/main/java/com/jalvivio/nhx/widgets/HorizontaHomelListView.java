/*
 * Connects a HorizontalHomeListAdapter to the TabStripView base. Adapter item clicks go to
 * onTabClick. initMenus replaces the adapter's items and then calls onMenusChanged. The base's
 * onSelect and onDeuceScreen hooks are passed on to the adapter.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvivio.nhx.adapter.HorizontalHomeListAdapter;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.listener.OnItemClickListener;

import java.util.List;

/**
 * 首页顶部菜单条（标题 + 副标题），使用 HorizontalHomeListAdapter，与 ViewPager 联动。
 */
public class HorizontaHomelListView extends TabStripView {

    private final HorizontalHomeListAdapter adapter;

    public HorizontaHomelListView(Context context) {
        this(context, null);
    }

    public HorizontaHomelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new HorizontalHomeListAdapter(context);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                onTabClick(pos);
            }
        });
        setAdapter(adapter);
    }

    public void initMenus(List<MenuItem> menus) {
        adapter.replaceAll(menus);
        onMenusChanged();
    }

    @Override
    protected void onSelect(int index) {
        adapter.setCurrentSelect(index);
    }

    @Override
    protected void onDeuceScreen() {
        adapter.setDeuceScreen();
    }
}
