/*
 * Shows the activity_coupon_redemption_centre layout, with no presenter and no view setup or data
 * loading of its own.
 */
package com.jalvivio.nhx.ui.coupon.view;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;

public class CouponRedemptionCentreActivity  extends BaseMvpActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_coupon_redemption_centre;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
