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
        // The width spec is given for the height too, so match_parent children are measured square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Height follows the measured width to keep the layout square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
