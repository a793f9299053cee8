/*
 * Binds the nine TextView fields of ExchangeCouponsDetailActivity by id from the root view, and
 * routes bt_ok clicks to its onclick method through a listener that ignores rapid repeat taps.
 * Each lookup throws with the field or method name if its view is missing or has the wrong type.
 * unbind may run only once: it nulls every bound field, removes the click listener, then lets the
 * base binding release its own state.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;

public class ExchangeCouponsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeCouponsDetailActivity target;

    private View btOkView;

    @UiThread
    public ExchangeCouponsDetailActivity_ViewBinding(ExchangeCouponsDetailActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCouponsDetailActivity_ViewBinding(final ExchangeCouponsDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.couponsValueTv = Utils.findRequiredViewAsType(source, R.id.item_coupons_value, "field 'couponsValueTv'", TextView.class);
        target.couponsNameTv = Utils.findRequiredViewAsType(source, R.id.item_coupons_name, "field 'couponsNameTv'", TextView.class);
        target.couponsLimitTv = Utils.findRequiredViewAsType(source, R.id.item_coupons_limit, "field 'couponsLimitTv'", TextView.class);
        target.couponsExpiredTv = Utils.findRequiredViewAsType(source, R.id.item_coupons_expired, "field 'couponsExpiredTv'", TextView.class);
        target.couponsUseTv = Utils.findRequiredViewAsType(source, R.id.item_coupons_use_tv, "field 'couponsUseTv'", TextView.class);
        target.limitTv = Utils.findRequiredViewAsType(source, R.id.tv_limit_dh, "field 'limitTv'", TextView.class);
        target.limitUseTv = Utils.findRequiredViewAsType(source, R.id.tv_limit_use, "field 'limitUseTv'", TextView.class);
        target.limitTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'limitTimeTv'", TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'scoreTv'", TextView.class);

        // Unlike the text fields, the button is not stored on the activity. btOkView keeps it only
        // so that unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onclick'");

        btOkView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through, which matches onclick's View parameter.
                target.onclick(v);
            }
        });

    }

    @Override
    public void unbind() {
        ExchangeCouponsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind hits the check above and throws.
        this.target = null;

        target.couponsValueTv = null;
        target.couponsNameTv = null;
        target.couponsLimitTv = null;
        target.couponsExpiredTv = null;
        target.couponsUseTv = null;
        target.limitTv = null;
        target.limitUseTv = null;
        target.limitTimeTv = null;
        target.scoreTv = null;


        btOkView.setOnClickListener(null);
        btOkView = null;

        super.unbind();
    }
}
