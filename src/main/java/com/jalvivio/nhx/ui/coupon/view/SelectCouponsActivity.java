/*
 * Lets the user pick one coupon that is valid for an order and hands it back to the caller. The
 * caller must supply an "order_product" string extra; initViews stores it, and initData sends it
 * with the valid-coupon request that fills the adapter. Confirm returns the first entity marked
 * isSelect under the key "entry", cancel returns null under the same key, and both finish the
 * activity with RESULT_OK.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CouponsSelectAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CouponsListEntity;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class SelectCouponsActivity extends BaseMvpActivity {
    @BindView(R.id.new_recycler_view)
    CommRecyclerView mRecyclerView;
    private VipModel vipModel;
    /**
     * The field shares its type's name: in expressions the name means this field, while after new
     * it still names the class.
     */
    private CouponsSelectAdapter CouponsSelectAdapter;
    private String orderProduct;

    @Override
    protected int createLayout() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        orderProduct = getIntent().getExtras().getString("order_product");
        vipModel = new VipModel();
        CouponsSelectAdapter = new CouponsSelectAdapter(this);
        mRecyclerView.setAdapter(CouponsSelectAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        loadCoupons();
    }

    private void loadCoupons() {

        addSubscriber(vipModel.getValidCouponList(orderProduct), new BaseSubscriber<HttpResult<CouponsResult>>() {

            @Override
            protected void onSuccess(HttpResult<CouponsResult> result) {
                // Only the innermost list is null-checked; an empty list still replaces the
                // adapter contents and is passed to loadSuccess.
                if (result.data.list.data != null) {
                    CouponsSelectAdapter.replaceAll(result.data.list.data);
                    mRecyclerView.loadSuccess(result.data.list.data);
                }
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onSureClick(){
        CouponsListEntity entry = null;
        List<CouponsListEntity> data = CouponsSelectAdapter.getData();
        // The first selected entity in adapter order wins; with none selected, entry stays null
        // and the result matches a cancel.
        for (CouponsListEntity entity : data) {
            if (entity.isSelect == true) {
                entry = entity;
                break;
            }
        }
        setResult(entry);
    }

    private void setResult(CouponsListEntity entry) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entry", entry);
        intent.putExtras(bundle);
        // The result code is RESULT_OK for both confirm and cancel, so the caller tells them apart
        // only by whether "entry" is null.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(){
        setResult(null);
    }

}
