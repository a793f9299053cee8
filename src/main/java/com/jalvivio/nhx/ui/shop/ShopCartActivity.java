/*
 * Hosts the cart list in the flayout_cart container. initViews reads the launch extras, and only
 * when "type" is 4 does it add a ShopCartFragment whose arguments carry "show" set to true.
 * Missing extras or any other type leave the container empty.
 */
package com.jalvivio.nhx.ui.shop;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;

/**
 * @ClassName ShopCartActivity
 * @Description 购物车fragment容器
 */
public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.flayout_cart)
    FrameLayout cartLayout;


    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type");
            if (type == 4) {//从商品和首页点击进入购物车显示返回箭头
                fromGoodsHome(bundle);
            }
        }
    }

    private void fromGoodsHome(Bundle bundle) {
        // The fragment treats the presence of the "show" key as entry from goods or home, and
        // reads its true value as a request to show the back arrow.
        Bundle argument = new Bundle();
        argument.putBoolean("show", true);
        showShopCart(argument);
    }


    private void showShopCart(Bundle bundle) {
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setArguments(bundle);
        // The fragment is added only when the container holds none yet. A fragment already there
        // is therefore never covered by a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_cart) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flayout_cart, fragment).commit();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_shop_cart_layout;
    }
}
