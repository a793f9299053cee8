/*
 * Lists the user's past withdrawals. initViews titles the screen and gives the recycler view a
 * vertical LinearLayoutManager and a WithdrawalsDetailAdapter. initData then requests the list
 * from the live service, and the success callback appends the returned order_list to that adapter.
 * The callback therefore relies on mAdapter having been set by initViews before a response
 * arrives.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.WithdrawalsDetailList;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

public class WithdrawalsDetailActivity extends BaseActivity{
    private WithdrawalsDetailAdapter mAdapter;

    @BindView(R.id.rv_withdrawals)
    public RecyclerView mRvWithdrawals;

    @Override
    protected int createLayout() {
        return R.layout.activity_withdrawals_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("提现明细");
        mRvWithdrawals.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new WithdrawalsDetailAdapter(this);

        mRvWithdrawals.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getWithdrawalsList();
    }

    /**
     * A fresh service proxy is built on every call, and the subscription is handed to
     * addSubscriber together with its callbacks.
     */
    private void getWithdrawalsList(){

        LiveServices api = RetrofitHelper.createApi(LiveServices.class);

        addSubscriber(api.withdrawalsList(),new BaseSubscriber<HttpResult<WithdrawalsDetailList>>(){
            @Override
            protected void onSuccess(HttpResult<WithdrawalsDetailList> result) {

                // addAll appends rather than replaces, so calling getWithdrawalsList a second time
                // would add every row again.
                mAdapter.addAll(result.data.order_list);

            }

            @Override
            protected void onFail(String msg) {
                // On failure the base loading indicator is hidden and the server's message is
                // shown as a toast.
                hideBaseLoading();
                showToast(msg);
            }
        });
    }
}
