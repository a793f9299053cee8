/*
 * Binds the withdrawal list activity's recycler view field to rv_withdrawals in the layout, after
 * the base binding. The single-argument constructor uses the window's decor view as the root.
 * unbind nulls the field, throws IllegalStateException if it is called twice, and then lets the
 * base class release its own bindings.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class WithdrawalsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WithdrawalsDetailActivity target;

    @UiThread
    public WithdrawalsDetailActivity_ViewBinding(WithdrawalsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalsDetailActivity_ViewBinding(WithdrawalsDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRvWithdrawals = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals, "field 'mRvWithdrawals'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WithdrawalsDetailActivity target = this.target;
        // This guard is what makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvWithdrawals = null;

        super.unbind();
    }
}
