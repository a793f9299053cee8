/*
 * Connects FocusHomeFragment's two layout fields and its login click handler to views in the
 * inflated layout, and clears them again on unbind. The constructor fails if a required id is
 * missing or has the wrong type. view2131297083 keeps the login view so that unbind can detach its
 * listener.
 */
package com.jalvivio.nhx.ui.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;

public class FocusHomeFragment_ViewBinding implements Unbinder {

    private FocusHomeFragment target;

    private View view2131297083;

    @UiThread
    public FocusHomeFragment_ViewBinding(final FocusHomeFragment target, View source) {
        this.target = target;

        View view;
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.flayout_focus, "field 'contentLayout'", FrameLayout.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.llayout_login, "field 'loginLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
        view2131297083 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onLoginClick runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusHomeFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.loginLayout = null;

        // Removing the listener stops the view from holding the anonymous class that captures the
        // fragment.
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
    }
}
