package xhy.images.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first to set the measured width read below; children keep their original-height
        // measurement and are not re-measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width to keep the layout square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
