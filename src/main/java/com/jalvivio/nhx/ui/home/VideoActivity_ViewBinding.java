/*
 * Connects VideoActivity's player field and back icon to views in its layout, and undoes that
 * wiring in unbind.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.ui.home.view.MyCommonVideoView;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoActivity target;

    /**
     * Kept only so that unbind can detach the listener attached to it.
     */
    private View view2131296566;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // With no root view given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyCommonVideoView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view2131296566 = view;
        // The debouncing listener drops rapid repeat taps before it calls onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // The first call sets target to null, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideo = null;

        // Detaching the listener frees its hold on the activity, which the anonymous class keeps
        // through target.
        view2131296566.setOnClickListener(null);
        view2131296566 = null;

        super.unbind();
    }
}
