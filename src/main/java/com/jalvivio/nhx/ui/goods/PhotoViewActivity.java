/*
 * Shows a full-screen pager of photos passed in the launching Intent, with a row of dot indicators
 * that marks the current page. initViews reads the list and the starting position, gives the list
 * to the pager's adapter, jumps to the starting page and then builds the dots. curIndex remembers
 * which dot is highlighted, so changeDots can reset that dot before it highlights the new one. The
 * back key and the close button both end the activity.
 */
package com.jalvivio.nhx.ui.goods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.PhotoPageAdapter;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.widgets.PhotoViewPager;

import java.util.List;

/**
 * 显示大图界面
 */
public class PhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_photoview)
    PhotoViewPager photoViewPager;

    private PhotoPageAdapter adapter;

    @BindView(R.id.llayout_point)
    LinearLayout pointLayout;

    private List<PhotoEntity> mList;

    private int position;

    private int curIndex = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_photo_layout;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The list is read as a Serializable extra under "images". Both initDots and changeDots
        // call mList.size(), so they rely on this extra being present.
        mList = (List<PhotoEntity>) intent.getSerializableExtra("images");
        // Defaults to page 0 when no position is passed.
        position = intent.getIntExtra("position", 0);
        adapter = new PhotoPageAdapter(this, mList);
        photoViewPager.setAdapter(adapter);
        photoViewPager.setCurrentItem(position);
        photoViewPager.addOnPageChangeListener(this);
        // Runs after setAdapter and setCurrentItem, so the dots match the page the pager opens on.
        initDots(position);
    }

    @Override
    public void initData() {

    }

    /**
     * Adds one dot view per photo, then highlights the single dot at curIndex and stores that
     * index for changeDots.
     */
    private void initDots(int curIndex) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mList.size(); i++) {
            View view = inflater.inflate(R.layout.item_dot, null);
            pointLayout.addView(view);
        }
        View view = pointLayout.getChildAt(curIndex);
        // No child exists at that index when the list is empty or the position is past the end, so
        // nothing is highlighted; curIndex is stored anyway.
        if (view != null) {
            View view1 = view.findViewById(R.id.v_dot);
            view1.setBackgroundResource(R.drawable.dot_selected);
        }
        this.curIndex = curIndex;
    }

    /**
     * Clears the dot that was highlighted before, then highlights the dot at i modulo the list
     * size. With 5 photos, i = 7 gives index 2. It relies on curIndex pointing at an existing dot.
     */
    public void changeDots(int i) {
        View view = pointLayout.getChildAt(curIndex).findViewById(R.id.v_dot);
        view.setBackgroundResource(R.drawable.dot_normal);
        int index = i % mList.size();
        View view1 = pointLayout.getChildAt(index).findViewById(R.id.v_dot);
        view1.setBackgroundResource(R.drawable.dot_selected);
        curIndex = index;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishBack();
    }

    private void finishBack() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires repeatedly while a swipe is under way, with position being the first page
        // currently shown, so the highlight follows that page during the drag.
        changeDots(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        finish();
    }
}
