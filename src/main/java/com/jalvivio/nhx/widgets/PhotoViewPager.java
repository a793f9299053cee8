/*
 * ViewPager whose two touch hooks catch IllegalArgumentException thrown by ViewPager's own
 * handling and report the event as not consumed, so a failing gesture is dropped instead of
 * crashing the view.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片预览用的 ViewPager。PhotoView 缩放时多指事件会让 ViewPager 抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉它。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means this event is neither intercepted nor consumed; later events
            // still go through ViewPager normally.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
