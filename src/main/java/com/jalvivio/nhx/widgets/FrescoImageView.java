/*
 * While pressed, lays a translucent black tint over the image, but only after setShowFilter(true).
 * drawableStateChanged rechecks the pressed state on every state change. SRC_ATOP limits the tint
 * to the image's drawn pixels.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 图片控件。setShowFilter(true) 时按下会盖一层半透明暗色。
 */
public class FrescoImageView extends SimpleDraweeView {

    /**
     * Alpha 0x40 is 64 of 255, about 25% opacity.
     */
    private static final int PRESSED_FILTER = Color.argb(0x40, 0, 0, 0);

    private boolean showFilter = false;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowFilter(boolean showFilter) {
        this.showFilter = showFilter;
        refreshFilter();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        refreshFilter();
    }

    private void refreshFilter() {
        if (showFilter && isPressed()) {
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
