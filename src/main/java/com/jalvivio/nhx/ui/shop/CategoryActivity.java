/*
 * Hosts a CategoryFragment inside the flayout_cart container of the activity_category layout.
 */
package com.jalvivio.nhx.ui.shop;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.ui.category.CategoryFragment;

public class CategoryActivity extends BaseActivity {

    @Override
    public void initViews() {
        // Adds a CategoryFragment into flayout_cart of activity_category when none is there yet.
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_cart) == null) {
            // After the activity is recreated, the fragment manager restores the earlier fragment,
            // so skipping the add avoids stacking a second copy.
            CategoryFragment categoryFragment = new CategoryFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flayout_cart, categoryFragment)
                    .commit();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_category;
    }
}
