/*
 * Shows a LiveMineDiamondFragment inside the flayout_cart container of the withdraw layout.
 */
package com.jalvivio.nhx.ui.mine;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.ui.live.LiveMineDiamondFragment;

public class WithdrawActivity extends BaseActivity {

    @Override
    public void initViews() {

        LiveMineDiamondFragment cartFragment = new LiveMineDiamondFragment();
        // Adds the fragment only when the container is empty, so a fragment already restored there
        // by the fragment manager is not duplicated. In that case the instance created above is
        // not used.
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_cart) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flayout_cart, cartFragment).commit();
        }

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_withdraw_layout;
    }


}
