package houyu.ptr;

import android.view.View;

/**
 * A pull may start when the content is scrolled to its top (or there is no content).
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
