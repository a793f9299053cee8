package houyu.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PtrFrameLayout with its text header; the form used in layouts.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
