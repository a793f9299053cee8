/*
 * Adds a FollowFragment with no arguments, which makes it load the signed-in user's follow list,
 * to the activity's container. The findFragmentById check skips adding a second copy when the
 * activity is recreated and the fragment manager has already restored one.
 */
package com.jalvivio.nhx.ui.focus;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;

public class FollowersActivity extends BaseActivity {

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_focus) == null) {
            FollowFragment fragment = new FollowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flayout_focus, fragment)
                    .commit();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_followers_layout;
    }
}
