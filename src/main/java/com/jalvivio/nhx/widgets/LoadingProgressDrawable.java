/*
 * Invisible drawable that draws nothing and passes level changes to a
 * MyPhotoView.LoadSuccessListener as a percentage, so it can act as a progress tracker.
 */
package com.jalvivio.nhx.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class LoadingProgressDrawable extends Drawable {

    private MyPhotoView.LoadSuccessListener listener;

    @Override
    public void draw(@NonNull Canvas canvas) {
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    protected boolean onLevelChange(int level) {
        if (listener != null) {
            // Drawable levels run from 0 to 10000, so integer division maps them to 0–100; level
            // 4550 reports 45.
            listener.onChange(level / 100);
        }
        return true;
    }

    public void setListener(MyPhotoView.LoadSuccessListener listener) {
        this.listener = listener;
    }
}
