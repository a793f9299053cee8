/*
 * Shows the coupons the user has not yet received and lets the user receive one. initViews
 * registers the activity on the default EventBus, sets up the adapter and requests the unreceived
 * list. A CouponsGetEvent with a non-empty id, delivered on the main thread, sends a receive
 * request for that id, and a successful receive reloads the whole list. The bus registration made
 * in initViews is undone in onDestroy, so the two must stay paired.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.text.TextUtils;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CouponsGetAcAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.event.CouponsGetEvent;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetCouponsListActivity extends BaseMvpActivity {

    @BindView(R.id.new_recycler_view)
    CommRecyclerView mRecyclerView;
    private VipModel vipModel;
    private CouponsGetAcAdapter couponsAdapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_get_coupon;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
       // Must stay matched by the unregister in onDestroy; while registered, the activity stays
       // referenced by the bus even after it is destroyed.
       EventBus.getDefault().register(this);
        vipModel = new VipModel();
        couponsAdapter = new CouponsGetAcAdapter(this);
        mRecyclerView.setAdapter(couponsAdapter);
        initCoupons();
    }

    private void initCoupons() {
        showBaseLoading(null);
        addSubscriber(vipModel.couponsUnreceivedList(), new BaseSubscriber<HttpResult<CouponsResult>>() {
            @Override
            protected void onSuccess(HttpResult<CouponsResult> result) {
                hideBaseLoading();
                // A null result, data, list or inner list is handled like an empty one: the
                // adapter is cleared so no earlier coupons stay on screen.
                if (result != null && result.data != null&&result.data.list != null&&result.data.list.data != null&&!result.data.list.data.isEmpty()) {
                    couponsAdapter.replaceAll(result.data.list.data);
                }else {
                    couponsAdapter.clear();
                }
            }

            @Override
            protected void onFail(String message) {
                // On failure the adapter keeps whatever it showed before.
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    private void getCoupons(String id) {
        showBaseLoading(null);
        addSubscriber(vipModel.getReceivedCoupons(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                hideBaseLoading();
                showToast("领取成功");
                // Reloading calls showBaseLoading again, so the indicator comes back until the
                // refreshed list arrives.
                initCoupons();
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
                hideBaseLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponsGetEvent(CouponsGetEvent event) {
        // Events with a null or empty id are dropped without sending any request.
        if (event != null&&!TextUtils.isEmpty(event.id)) {
            getCoupons(event.id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }
}
