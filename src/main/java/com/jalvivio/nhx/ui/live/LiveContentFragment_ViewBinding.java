/*
 * Binds LiveContentFragment's annotated fields and click methods to the views in a given root. The
 * constructor looks up each required view, casts it and assigns it to the target's fields. It
 * attaches debouncing click listeners to the edit, start and notice-delete views, which call
 * onEditLive, onStartLive and onDelLive. unbind reverses all of this: it nulls every bound field
 * and removes the three listeners, and it may run only once per binding.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.FrescoImageView;

public class LiveContentFragment_ViewBinding implements Unbinder {
    /**
     * The target is cleared in unbind, and unbind uses that to detect a second call.
     */
    private LiveContentFragment target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners after
     * the target's fields are nulled.
     */
    private View view2131297038;
    private View view2131297155;
    private View view2131297103;

    @UiThread
    public LiveContentFragment_ViewBinding(final LiveContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The message names the field that failed.
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", FrescoImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'goodsCountTv'", TextView.class);

        // One lookup serves both the field and the listener. castView then checks the type, in the
        // same way as the required-view helper.
        View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'editTv' and method 'onEditLive'");
        target.editTv = Utils.castView(view, R.id.tv_edit, "field 'editTv'", TextView.class);
        view2131297038 = view;
        // The debouncing listener drops further clicks that arrive in quick succession, so a
        // double tap opens the edit screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditLive();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_start, "field 'startTv' and method 'onStartLive'");
        target.startTv = Utils.castView(view, R.id.tv_start, "field 'startTv'", TextView.class);
        view2131297155 = view;
        // The start click goes through the same debouncing, so a double tap cannot launch the
        // broadcast screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartLive();
            }
        });

        target.noticeCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_notice_cover, "field 'noticeCoverIv'", FrescoImageView.class);
        target.noticeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'noticeTitleTv'", TextView.class);
        target.noticeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'noticeTimeTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_notice_del, "field 'noticeDelTv' and method 'onDelLive'");
        target.noticeDelTv = Utils.castView(view, R.id.tv_notice_del, "field 'noticeDelTv'", TextView.class);
        view2131297103 = view;
        // Delete clicks are debounced as well, which keeps one tap from sending liveDel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelLive();
            }
        });

        target.liveLl = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'liveLl'", LinearLayout.class);
        target.noticeLl = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'noticeLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveContentFragment target = this.target;
        // A second unbind fails here because the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.titleTv = null;
        target.goodsCountTv = null;
        target.editTv = null;
        target.startTv = null;
        target.noticeCoverIv = null;
        target.noticeTitleTv = null;
        target.noticeTimeTv = null;
        target.noticeDelTv = null;
        target.liveLl = null;
        target.noticeLl = null;

        // Removing the listeners releases the anonymous classes that capture target, so the views
        // no longer keep the fragment reachable.
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
    }
}
