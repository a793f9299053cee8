/*
 * A single static call builds the animation. It adds a 60dp FrescoImageView to root, places it
 * centred over from, and animates its position and scale together to the centre of to over
 * DURATION ms. When the set ends, the view is removed from root and then the listener, which may
 * be null, is called.
 */
package com.jalvivio.nhx.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.nhx.listener.AnimListener;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;

/**
 * "Added to cart" animation: a small copy of the goods image flies from one view to another
 * inside a root layout and shrinks, then the listener is told.
 */
public class ShopCartAnim {

    private static final long DURATION = 600;

    public static void addShopCart(Activity activity, String imageUrl, final ViewGroup root, View from, View to,
                                   final AnimListener listener) {
        // Side length, in pixels, of the square flying image.
        int size = DisplayUtils.dip2px(activity, 60);
        final FrescoImageView image = new FrescoImageView(activity);
        image.setImageURI(imageUrl);
        root.addView(image, new ViewGroup.LayoutParams(size, size));

        // Centres of both views in the root's coordinates.
        int[] rootPos = new int[2];
        int[] fromPos = new int[2];
        int[] toPos = new int[2];
        root.getLocationInWindow(rootPos);
        from.getLocationInWindow(fromPos);
        to.getLocationInWindow(toPos);
        // Both views must already be laid out, since widths and heights are 0 before layout.
        // Example: fromPos (100,500), rootPos (0,200), from 200x100, size 180 give startX = 100 +
        // 100 - 90 = 110 and startY = 300 + 50 - 90 = 260.
        float startX = fromPos[0] - rootPos[0] + from.getWidth() / 2f - size / 2f;
        float startY = fromPos[1] - rootPos[1] + from.getHeight() / 2f - size / 2f;
        float endX = toPos[0] - rootPos[0] + to.getWidth() / 2f - size / 2f;
        float endY = toPos[1] - rootPos[1] + to.getHeight() / 2f - size / 2f;
        image.setX(startX);
        image.setY(startY);

        AnimatorSet set = new AnimatorSet();
        // The scale shrinks around the default centre pivot, so the image ends at 30% of its size,
        // centred on the target.
        set.playTogether(
                ObjectAnimator.ofFloat(image, "x", startX, endX),
                ObjectAnimator.ofFloat(image, "y", startY, endY),
                ObjectAnimator.ofFloat(image, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(image, "scaleY", 1f, 0.3f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary view is removed whether or not a listener was given, so root keeps
                // no leftovers.
                root.removeView(image);
                if (listener != null) listener.onAnimEnd();
            }
        });
        set.start();
    }
}
