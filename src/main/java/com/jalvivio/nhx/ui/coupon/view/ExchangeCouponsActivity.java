/*
 * Hosts a single CouponFragment with id 0 in the ll_exchange_coupons container, and shows the coin
 * rules dialog when the tv_right view is tapped.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.os.Bundle;

import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.widgets.dialog.CoinsRuleDialog;

public class ExchangeCouponsActivity extends BaseMvpActivity {

    private CouponFragment couponFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",0);
        couponFragment.setArguments(bundle);
        // After recreation the FragmentManager restores the earlier fragment into the container,
        // so this new instance is dropped instead of being added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_exchange_coupons) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_exchange_coupons,couponFragment).commit();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_exchange_coupon;
    }

    @OnClick({R.id.tv_right})
    public void onRightClick() {
        CoinsRuleDialog coinsRuleDialog = new CoinsRuleDialog(this);
        coinsRuleDialog.show();
    }
}
