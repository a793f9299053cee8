/*
 * Confirmation screen shown after payment: it keeps the extras it was started with, and its
 * check-order button forwards them to OrderDetailActivity, for example the "order" id put by
 * PayMainActivity.
 */
package com.jalvivio.nhx.ui.shop;

import android.os.Bundle;

import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.ui.orders.OrderDetailActivity;

public class PayCompleteActivity extends BaseActivity {

    private Bundle bundle;

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_pay_complete;
    }

    /**
     * Both buttons finish this screen, so it is not left on the back stack.
     */
    @OnClick(R.id.tv_return)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_check)
    public void onCheckOrder() {
        startActivity(OrderDetailActivity.class,bundle);
        finish();
    }

}
