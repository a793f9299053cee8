/*
 * Drop-down PopupWindow that lists brands. Tapping a brand passes its id to the SelectListener and
 * closes the popup. Callers chain setBrand and setListener and then call showUp2 with the anchor
 * view. The content is measured once at construction, and a fade-in animation is started on it at
 * that time.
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
import com.jalvivio.nhx.adapter.LiveGoodsBrandAdapter;
import com.jalvivio.nhx.entity.BrandsEntity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class GoodsBrandPopDialog extends PopupWindow {
    private LiveGoodsBrandAdapter adapter;
    private SelectListener selectListener;
    /**
     * Both durations are in milliseconds.
     */
    private static final int ANIMATION_OUT_TIME = 150;
    private static final int ANIMATION_IN_TIME = 150;


    private int popupHeight;
    private int popupWidth;

    public GoodsBrandPopDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_gooods_category, null);

        CommRecyclerView recyclerView = view.findViewById(R.id.recycler_goods);

        // The callback calls selectListener without a check, so setListener has to be called
        // before the user can tap a brand.
        adapter = new LiveGoodsBrandAdapter(context,new LiveGoodsBrandAdapter.CallBack() {
            @Override
            public void callBack(BrandsEntity entity) {
                selectListener.selectListener(entity.id);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // Full width, with the height following the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable, outside touch and focus together let a touch outside the popup or
        // the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's own wanted
        // size and no parent bounds it.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        // With a height of 0 the move runs from 0 to 0, so only the 150 ms fade from transparent
        // to opaque can be seen.
        Animation hyperspaceJumpAnimation = createInAnimation(context, 0);
        view.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * Replaces the adapter's whole list and returns this popup for chaining.
     */
    public GoodsBrandPopDialog setBrand(List<BrandsEntity> data) {
        adapter.replaceAll(data);
        return this;
    }

    public GoodsBrandPopDialog setListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Shows the popup anchored below the bottom-left corner of the given view.
     */
    public void showUp2(View parent) {
        showAsDropDown(parent);
    }


    /**
     * Slides up from height pixels below the view's place to its place while fading in.
     * setFillAfter keeps the end state once the animation finishes. For example, a height of 100
     * starts the view 100 pixels lower.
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
     * The reverse of the in animation: it slides down by height pixels from the view's place while
     * fading out, and keeps the faded end state.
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
     * Receives the id of the brand that was tapped.
     */
    public interface SelectListener {
        void selectListener(int cateId);
    }
}
