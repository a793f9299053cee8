/*
 * Shows the outcome of a withdrawal request. initData reads a WithdrawalsResultEntity from the
 * launching intent's "result" extra and fills four text views with the diamond count, gross
 * amount, commission and net amount. The complete button only closes the screen.
 */
package com.jalvivio.nhx.ui.mine;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.entity.WithdrawalsResultEntity;

public class WithdrawalsApplySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_withdrawals_diamond_count)
    public TextView diamondCountTv;

    @BindView(R.id.tv_withdrawals_amount)
    public TextView amountTv;

    @BindView(R.id.tv_commission_amount)
    public TextView commissionTv;

    @BindView(R.id.tv_withdrawals_real_amount)
    public TextView realAmountTv;
    private WithdrawalsResultEntity mResult;

    @OnClick(R.id.btn_complete)
    public void complete(){
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_withdrawals_apply_success;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();

        // The launcher must put the entity under "result"; without it mResult is null and the next
        // lines throw.
        mResult = (WithdrawalsResultEntity)getIntent().getSerializableExtra("result");

        diamondCountTv.setText(String.valueOf(mResult.diamonds) +"颗");

        amountTv.setText("¥ "+mResult.total);

        commissionTv.setText("¥ "+String.valueOf(mResult.commission));

        // The net amount is derived here rather than read from the result: total 100 and
        // commission 5 display as 95.
        realAmountTv.setText("¥ "+String.valueOf(mResult.total-mResult.commission));


    }
}
