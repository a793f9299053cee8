/*
 * Shows the VIP rules page and offers the buy button only to users whose stored is_vip value is
 * not 2. A click checks that value again before opening VipBuyActivity.
 */
package com.jalvivio.nhx.ui.vip;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.utils.UserHelper;

/**
 * 提示购买vip界面
 *
 */

public class VipRuleActivity extends BaseActivity {
    @BindView(R.id.tv_vip_ok)
    TextView vipOk;

    @Override
    protected int createLayout() {
        return R.layout.activity_vip_rule;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Any value other than 2, including 0 or an unknown code, shows the button.
        if (UserHelper.getUserInfo(this).is_vip != 2) {
            vipOk.setVisibility(View.VISIBLE);
        } else {
            vipOk.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_vip_ok)
    public void onVipClick() {
        // The value is read again at click time instead of reusing the one from initViews, so the
        // click does nothing if the user has value 2 by then.
        if (UserHelper.getUserInfo(this).is_vip != 2) {
            startActivity(VipBuyActivity.class);
        }
    }

}
