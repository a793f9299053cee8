/*
 * Connects clicks on the tv_right view to ExchangeCouponsActivity.onRightClick through a listener
 * that ignores rapid repeat taps, and removes that listener on unbind.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class ExchangeCouponsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeCouponsActivity target;

    /**
     * Kept only so that unbind can remove the listener set on it.
     */
    private View tvRightView;

    @UiThread
    public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCouponsActivity_ViewBinding(final ExchangeCouponsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws, naming onRightClick, if the layout has no tv_right view.
        View view = Utils.findRequiredView(source, R.id.tv_right, "method 'onRightClick'");

        tvRightView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick();
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind throws here instead of clearing state that is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        tvRightView.setOnClickListener(null);
        tvRightView = null;

        super.unbind();
    }
}
