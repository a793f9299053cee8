/*
 * Makes hearts float up the layout. Each addHeart call adds a HeartView of a random palette colour
 * at the bottom centre. Its own ValueAnimator then moves it along a random cubic Bezier curve to
 * the top edge over DURATION ms, scaling it up and fading it out. The heart is removed when the
 * animator ends. setClipChildren(false) lets a heart draw outside its own bounds.
 */
package com.jalvivio.nhx.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * 直播点赞的飘心：每次 addHeart 从底部中间冒出一颗随机颜色的心，沿曲线飘到顶部并淡出，然后移除。
 */
public class HeartLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFFF4A6B, 0xFFFFB300, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC, 0xFFFF7043};
    /**
     * Milliseconds for one heart's full flight.
     */
    private static final long DURATION = 3000;

    private final Random random = new Random();
    private final int heartSize;

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 28 dp in pixels, e.g. 84 px at density 3.
        heartSize = Math.round(28 * context.getResources().getDisplayMetrics().density);
        setClipChildren(false);
    }

    public void addHeart() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(heartSize, heartSize));

        int width = getWidth(), height = getHeight();
        final PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        // Math.max keeps nextInt's bound positive when the layout is no wider than a heart, in
        // which case every random x is 0.
        final PointF end = new PointF(random.nextInt(Math.max(1, width - heartSize)), 0);
        // Control points at two thirds and one third of the height bend the path sideways through
        // random x positions on the way up.
        final PointF c1 = new PointF(random.nextInt(Math.max(1, width - heartSize)), height * 0.66f);
        final PointF c2 = new PointF(random.nextInt(Math.max(1, width - heartSize)), height * 0.33f);
        heart.setX(start.x);
        heart.setY(start.y);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Cubic Bezier from start to end through the two random control points.
                heart.setX(u * u * u * start.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * end.x);
                heart.setY(u * u * u * start.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * end.y);
                // Scale rises from 0.3 to 1 within the first 14% of the run (0.3 + 0.14 × 5 =
                // 1.0), then stays at 1.
                float scale = Math.min(1f, 0.3f + t * 5);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
                // Fades linearly, reaching half opacity at 1.5 s.
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished heart keeps the child count from growing with every tap.
                removeView(heart);
            }
        });
        animator.start();
    }

    /** One heart drawn from two arcs and a point, filling the view. */
    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            path.reset();
            // Starts at the bottom tip (90% of the height) and curves up the left lobe to the
            // notch at 25%. The second curve mirrors it down the right lobe, and control points
            // outside the view make the lobes bulge to the edges.
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.3f, h * 0.4f, w * 0.2f, -h * 0.15f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.8f, -h * 0.15f, w * 1.3f, h * 0.4f, w / 2, h * 0.9f);
            canvas.drawPath(path, paint);
        }
    }
}
