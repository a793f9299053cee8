/*
 * Hosts a FocusHomeFragment in the flayout_cart container of the layout that createLayout returns.
 */
package com.jalvivio.nhx.ui.mine;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.ui.focus.FocusHomeFragment;

/**
 * <pre>
 *     desc   : 关注
 * </pre>
 */
public class AttentionActivity extends BaseActivity {

    @Override
    public void initViews() {
        FocusHomeFragment homeFragment = new FocusHomeFragment();
        // Adding only when the container is empty keeps a fragment that is already there from
        // being stacked with a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_cart) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flayout_cart, homeFragment).commit();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_attention_layout;
    }
}
