/*
 * Runs logout: shows loading, subscribes to the model's request through addSubscriber, and then
 * hides loading and calls the view's logOutSuccess.
 */
package com.jalvivio.nhx.ui.setting;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.retrofit.HttpResult;

public class SettingPresenter extends SettingContract.Presenter {

    @Override
    public void logOut() {
        getView().showLoading(null);
        addSubscriber(mModel.logOut(), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult value) {
                getView().hideLoading();
                getView().logOutSuccess();
            }

            // Failure takes the same path as success, so local sign-out proceeds whatever the
            // server answers.
            @Override
            protected void onFail(String msg) {
                getView().hideLoading();
                getView().logOutSuccess();
            }
        });
    }

    @Override
    protected SettingContract.Model createModel() {
        return new SettingModel();
    }
}
