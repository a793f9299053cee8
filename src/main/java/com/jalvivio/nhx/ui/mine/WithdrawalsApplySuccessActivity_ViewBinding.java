/*
 * Wires the success screen's four text fields and its complete button to views in the layout,
 * after the base class binds its own views. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor looks up each required view, failing if a
 * view is absent or has the wrong type, and attaches a debouncing listener that calls complete.
 * unbind releases everything once.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class WithdrawalsApplySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WithdrawalsApplySuccessActivity target;

    /**
     * Holds the button so unbind can detach its listener later.
     */
    private View view2131296321;

    @UiThread
    public WithdrawalsApplySuccessActivity_ViewBinding(WithdrawalsApplySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalsApplySuccessActivity_ViewBinding(final WithdrawalsApplySuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.diamondCountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_diamond_count, "field 'diamondCountTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_amount, "field 'amountTv'", TextView.class);
        target.commissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'commissionTv'", TextView.class);
        target.realAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_real_amount, "field 'realAmountTv'", TextView.class);
        // The description string only labels the error raised when btn_complete is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'complete'");
        view2131296321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first marks the binding as cleared before any
        // views are released.
        WithdrawalsApplySuccessActivity target = this.target;
        // A second unbind call lands here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diamondCountTv = null;
        target.amountTv = null;
        target.commissionTv = null;
        target.realAmountTv = null;

        view2131296321.setOnClickListener(null);
        view2131296321 = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
