/*
 * TextView that shows a price as a "¥" prefix followed by the value with exactly two decimals.
 */
package com.jalvivio.nhx.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 价格文本，显示为 "¥" 加两位小数，例如 99 显示 "¥99.00"。
 */
@SuppressLint("AppCompatCustomView")
public class PriceTextView extends TextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(double price) {
        // Locale.US keeps a dot as the decimal separator under any device locale, so 12.5 always
        // shows as ¥12.50 and never as ¥12,50.
        setText("¥" + String.format(Locale.US, "%.2f", price));
    }
}
