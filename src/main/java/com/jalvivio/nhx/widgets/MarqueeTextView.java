/*
 * TextView that always reports itself as focused, so marquee-ellipsized text keeps scrolling even
 * while another view holds focus.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        //返回true,让其永远获得焦点
        return true;
    }
}
