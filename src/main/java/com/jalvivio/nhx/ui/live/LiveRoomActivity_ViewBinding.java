/*
 * Butter Knife binding that fills the five @BindView fields of LiveRoomActivity from its view tree
 * and clears them again on unbind.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.GifView;

public class LiveRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiveRoomActivity target;

    @UiThread
    public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name goes into that error.
        target.audienceImageBg = Utils.findRequiredViewAsType(source, R.id.vt_bg, "field 'audienceImageBg'", ViewStub.class);
        target.videoStub = Utils.findRequiredViewAsType(source, R.id.small_video_view_dock, "field 'videoStub'", ViewStub.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.flayout_video, "field 'videoLayout'", FrameLayout.class);
        target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.vp_action, "field 'pagerLayout'", ViewPager.class);
        target.mGiftShow = Utils.findRequiredViewAsType(source, R.id.gift_show, "field 'mGiftShow'", GifView.class);
    }

    @Override
    public void unbind() {
        LiveRoomActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audienceImageBg = null;
        target.videoStub = null;
        target.videoLayout = null;
        target.pagerLayout = null;
        target.mGiftShow = null;

        // The subclass's own fields are cleared before the base binding releases its part.
        super.unbind();
    }
}
