/*
 * Wires BaseActivity's tv_back view. ButterKnife.bind finds this class by name, and the
 * constructor sets a debounced click listener that calls finishActivity when tv_back exists in the
 * given source. unbind removes that listener and the target.
 */
package com.jalvivio.nhx.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvivio.nhx.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View tvBackView;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // Uses the window's decor view as the search root, so tv_back is found anywhere in the
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.tv_back);
        if (view != null) {
            tvBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.finishActivity();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // The target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (tvBackView != null) {
            tvBackView.setOnClickListener(null);
            tvBackView = null;
        }
    }
}
