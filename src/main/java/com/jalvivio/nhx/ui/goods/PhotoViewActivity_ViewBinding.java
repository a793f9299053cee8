/*
 * Connects PhotoViewActivity to its layout. It looks up the pager and the dot row by id and stores
 * them in the activity's fields. It wires the close view to onCloseClick through a listener that
 * ignores rapid repeated taps. unbind reverses all of this and may run only once per binding.
 */
package com.jalvivio.nhx.ui.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.PhotoViewPager;

public class PhotoViewActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PhotoViewActivity target;

    private View ivCloseView;

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        // Uses the window's decor view as the root for every lookup by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        super(target, source);
        this.target = target;

        target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photoview, "field 'photoViewPager'", PhotoViewPager.class);
        target.pointLayout = Utils.findRequiredViewAsType(source, R.id.llayout_point, "field 'pointLayout'", LinearLayout.class);
        // Kept in a field so that unbind can detach its click listener.
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        // A second call throws, because the first call cleared target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoViewPager = null;
        target.pointLayout = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        super.unbind();
    }
}
