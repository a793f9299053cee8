/*
 * Shows the signed-in user's diamond balance and lets the user withdraw it. initData reads the
 * stored user info and writes the count into the bound text view, so it needs the view binding in
 * place first. The withdraw click sends the whole balance from that same stored object to the
 * withdrawal endpoint. On success the balance is zeroed locally, saved back through UserHelper,
 * shown as zero, and the server result is handed to the success screen.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.WithdrawalsResultEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.mine.WithdrawalsApplySuccessActivity;
import com.jalvivio.nhx.ui.mine.WithdrawalsDetailActivity;
import com.jalvivio.nhx.utils.UserHelper;

import java.util.HashMap;

public class LiveMineDiamondFragment extends BaseFragment {

    @BindView(R.id.tv_mine_diamond_count) public TextView mineDiamondCountTv;

    private UserDetailEntity userInfo;
    @Override public void initData() {
        super.initData();
        userInfo = UserHelper.getUserInfo(getContext());
        if (userInfo != null) {
            // The count is shown with a unit suffix, so a balance of 120 displays as "120颗".
            mineDiamondCountTv.setText(String.valueOf(userInfo.diamonds) + "颗");
        }
    }

    @Override public void initViews() {
        super.initViews();

    }

    @OnClick(R.id.btn_withdrawals) public void onClickWithdrawals() {
        // The whole stored balance is requested at once. If no user info was found in initData,
        // the click does nothing and no request is sent.
        if (userInfo != null) withdrawals(userInfo.diamonds);
    }

    @OnClick(R.id.tv_view_withdrawals_detail) public void viewWithdrawalsDetail() {
        startActivity(WithdrawalsDetailActivity.class);
    }

    private void withdrawals(int diamonds) {
        showLoading("提交中...");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("diamonds", diamonds);
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).withdrawals(createBody(paramsMap)),
                new BaseSubscriber<HttpResult<WithdrawalsResultEntity>>() {
                    @Override protected void onSuccess(HttpResult<WithdrawalsResultEntity> result) {
                        hideBaseLoading();

                        // The local copy is set to zero rather than fetched again, since the full
                        // balance was submitted. Saving it means later reads of the stored user
                        // info also see zero.
                        userInfo.diamonds = 0;
                        UserHelper.saveUserInfo(getContext(), userInfo);

                        mineDiamondCountTv.setText("0颗");
                        Bundle bundle = new Bundle();
                        // The response payload goes to the success screen under the key "result".
                        bundle.putSerializable("result", result.data);
                        startActivity(WithdrawalsApplySuccessActivity.class, bundle);
                    }

                    @Override protected void onFail(String message) {
                        hideBaseLoading();
                        // On failure the stored balance and the displayed count stay unchanged.
                        showToast(message);
                    }
                });
    }

    @Override protected int createLayout() {
        return R.layout.fragment_mine_diamond;
    }
}
