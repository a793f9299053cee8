/*
 * Shows one list of coupons in a CommRecyclerView, with the source chosen by the "id" argument. An
 * id of 0 loads through scoreToCouponsList; any other value loads couponsList for that number.
 * initViews must run first, because it creates the VipModel and reads id. lazyLoad and initData
 * then issue the request, and a successful response with a non-null list replaces the adapter
 * contents and tells the view that loading succeeded.
 */
package com.jalvivio.nhx.ui.coupon.view;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CouponsAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.CouponsResult3;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class CouponFragment extends BaseLazyFragment {

    @BindView(R.id.new_recycler_view)
    CommRecyclerView mRecyclerView;

    private CouponsAdapter couponsAdapter;
    private VipModel vipModel;
    private int id;

    @Override
    protected int createLayout() {
        return R.layout.fragment_coupons_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        vipModel = new VipModel();

        // Requires arguments to be set; a missing "id" key falls back to 1. The same id is also
        // given to CouponsAdapter.
        id = getArguments().getInt("id", 1);
        couponsAdapter = new CouponsAdapter(getContext(),id);
        mRecyclerView.setAdapter(couponsAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // ExchangeCouponsActivity passes 0 here, while CouponActivity passes 1 to 3.
        if (id == 0){
            addSubscriber(this.vipModel.scoreToCouponsList(), new BaseSubscriber<HttpResult<CouponsResult3>>() {
                @Override
                protected void onSuccess(HttpResult<CouponsResult3> data) {
                    // A null list leaves the previous rows and the loading state untouched.
                    if (data.data.list != null) {
                        couponsAdapter.replaceAll(data.data.list);
                        mRecyclerView.loadSuccess(data.data.list);
                    }
                }

                @Override
                protected void onFail(String message) {
                    showToast(message);
                }
            });
        }else {
            loadCoupons();
        }
    }

    private void loadCoupons() {
        // id is sent as a string, so 2 becomes "2"; the first argument is always the literal
        // "100".
        addSubscriber(vipModel.couponsList("100",String.valueOf(id)), new BaseSubscriber<HttpResult<CouponsResult>>() {
            @Override
            protected void onSuccess(HttpResult<CouponsResult> data) {
                if (data.data.list.data != null) {
                    couponsAdapter.replaceAll(data.data.list.data);
                    mRecyclerView.loadSuccess(data.data.list.data);
                }
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load repeats the full request and replaces the adapter contents on success.
        initData();
    }
}
