package com.jalvivio.nhx.ui.shop;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.ui.category.CategoryFragment;

public class CategoryActivity extends BaseActivity {

    @Override
    public void initViews() {
        // Each call adds a new CategoryFragment into flayout_cart of activity_category.
        CategoryFragment categoryFragment = new CategoryFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flayout_cart, categoryFragment)
                .commit();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_category;
    }
}
