/*
 * Decodes a GIF file into an android.graphics.Movie and draws the current frame scaled to fit
 * inside the padding and centred. The frame comes from the uptime elapsed since the first draw
 * after setGifResource or play, wrapped by the movie's duration. While playing, each draw
 * schedules the next frame, which keeps looping until pause.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * 播放 GIF 文件的控件（礼物动画）。图片等比缩放后居中绘制，play 后循环播放直到 pause。
 */
public class GifView extends View {

    private Movie movie;
    private boolean playing = false;
    private long startTime;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movie draws through a software canvas only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(File file) {
        // A null file clears the movie, so onDraw draws nothing.
        movie = file == null ? null : Movie.decodeFile(file.getAbsolutePath());
        startTime = 0;
        invalidate();
    }

    public void play() {
        playing = true;
        // A zero start makes the next onDraw restart timing at frame 0.
        startTime = 0;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) return;
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) startTime = now;
        int duration = movie.duration();
        // Example: with a 1200 ms duration, 2500 ms after the first draw gives setTime(100).
        movie.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);

        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 200x100 area and a 50x50 GIF give scale min(4, 2) = 2, so the frame is drawn
        // 100x100 with a 50 px left offset.
        float scale = Math.min((float) w / movie.width(), (float) h / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - movie.width() * scale) / 2f,
                getPaddingTop() + (h - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            postInvalidateOnAnimation();
        }
    }
}
