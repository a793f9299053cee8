/*
 * Drop-down PopupWindow that lists goods categories. Tapping a category passes its id to the
 * SelectListener and closes the popup. Callers chain setCategory and setListener and then call
 * showUp2 with an anchor view. At construction the content is measured once, and a fade-in
 * animation is started on it.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LiveGoodsCategoryAdapter;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class GoodsCategoryPopDialog extends PopupWindow {
    private LiveGoodsCategoryAdapter adapter;
    private SelectListener selectListener;
    /**
     * Both durations are in milliseconds.
     */
    private static final int ANIMATION_OUT_TIME = 150;
    private static final int ANIMATION_IN_TIME = 150;


    private int popupHeight;
    private int popupWidth;

    public GoodsCategoryPopDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_gooods_category, null);

        CommRecyclerView recyclerView = view.findViewById(R.id.recycler_goods);

        // selectListener is called without a null check, so a listener has to be set before any
        // category can be tapped.
        adapter = new LiveGoodsCategoryAdapter(context,new LiveGoodsCategoryAdapter.CallBack() {
            @Override
            public void callBack(GoodsCategoryEntity entity) {
                selectListener.selectListener(entity.id);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // Matches the parent's width and wraps the content's height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The background drawable, together with outside touch and focus, allows a touch outside
        // the popup or the back key to close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        // A spec of 0 means UNSPECIFIED with size 0, so the view measures to its natural content
        // size.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        // Passing 0 makes the move go from 0 to 0, so the only visible effect is a 150 ms fade-in.
        Animation hyperspaceJumpAnimation = createInAnimation(context, 0);
        view.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * Swaps in the whole category list and returns this popup, so calls can be chained.
     */
    public GoodsCategoryPopDialog setCategory(List<GoodsCategoryEntity> data) {
        adapter.replaceAll(data);
        return this;
    }

    public GoodsCategoryPopDialog setListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Anchors the popup directly below the given view, aligned to its left edge.
     */
    public void showUp2(View parent) {
        showAsDropDown(parent);
    }


    /**
     * The view starts height pixels below its resting place and rises to it while its alpha goes
     * from 0 to 1. Fill-after holds the final state. For example, a height of 80 starts 80 pixels
     * lower.
     */
    public Animation createInAnimation(Context context, int height) {
        AnimationSet an = new AnimationSet(context, null);
        an.setFillAfter(true);
        TranslateAnimation t = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0);
        t.setDuration(ANIMATION_IN_TIME);
        an.addAnimation(t);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(ANIMATION_IN_TIME);
        an.addAnimation(alpha);
        return an;
    }

    /**
     * The view moves from its resting place down by height pixels while its alpha goes from 1 to
     * 0. Fill-after holds it faded at the end.
     */
    public Animation createOutAnimation(Context context, int height) {
        AnimationSet an = new AnimationSet(context, null);
        an.setFillAfter(true);
        TranslateAnimation t = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height);
        t.setDuration(ANIMATION_OUT_TIME);
        an.addAnimation(t);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(ANIMATION_OUT_TIME);
        an.addAnimation(alpha);
        return an;
    }

    /**
     * Given the id of the category that was tapped.
     */
    public interface SelectListener {
        void selectListener(int cateId);
    }
}
