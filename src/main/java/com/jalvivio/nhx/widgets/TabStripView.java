package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Shared logic of the horizontal menu strips (HorizontalListView, HorizontalRecyclerView,
 * HorizontaHomelListView): one highlighted tab, a tap switches the bound pager, a page change
 * moves the highlight. Subclasses supply the adapter for their item type.
 * The calls may come in any order (menus, pager and equal-width mode are independent).
 */
public abstract class TabStripView extends RecyclerView {

    private ViewPager viewPager;
    private int currentIndex = 0;
    private boolean deuceScreen = false;

    public TabStripView(Context context) {
        this(context, null);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndex(position);
            }
        });
        selectIndex(pager.getCurrentItem());
    }

    /** Tabs share the width equally instead of wrapping their text. */
    public void setDeuceScreen() {
        deuceScreen = true;
        onDeuceScreen();
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** Moves the highlight only; the pager is left where it is. */
    public void selectIndex(int index) {
        currentIndex = index;
        onSelect(index);
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (index >= 0 && index < adapter.getItemCount()) {
                smoothScrollToPosition(index);
            }
        }
    }

    protected boolean isDeuceScreen() {
        return deuceScreen;
    }

    protected int getCurrentIndex() {
        return currentIndex;
    }

    /** Called by subclasses when a tab is tapped. */
    protected void onTabClick(int position) {
        selectIndex(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /** Called by subclasses after new menus are set: keeps the pager's page highlighted. */
    protected void onMenusChanged() {
        selectIndex(viewPager != null ? viewPager.getCurrentItem() : currentIndex);
    }

    /** Marks the tab at index as selected in the adapter. */
    protected abstract void onSelect(int index);

    /** Switches the adapter to equal-width tabs. */
    protected abstract void onDeuceScreen();
}
