/*
 * Runs each register-screen action by subscribing, through addSubscriber, to the matching
 * RegisterModel Observable. It turns BaseSubscriber's onSuccess and onFail results into View
 * callbacks. mobileRegister, bindPhone, changePassword and logOut show a loading indicator first,
 * while sendCode and findPassword show none here. Register and bind unwrap HttpResult.data into
 * the user entity, and register also passes along the token.
 */
package com.jalvivio.nhx.ui.register;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;

/**
 * 类描述：注册presenter
 */

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    protected RegisterContract.Model createModel() {
        // The base class keeps the returned model as mModel, which every action below uses.
        return new RegisterModel();
    }

    @Override
    public void mobileRegister(String mobile, String code, String password) {
        // Shown with a null message; registerSuccess or registerFail in the activity hides it.
        getView().showLoading(null);
        addSubscriber(mModel.mobileRegister(mobile, code, password), new BaseSubscriber<HttpResult<UserInfoResult>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoResult> data) {
                // Unwraps the user and token from the UserInfoResult in data.data.
                getView().registerSuccess(data.data.user, data.data.token);
            }

            @Override
            protected void onFail(String message) {
                getView().registerFail(message);
            }
        });
    }

    @Override
    public void sendCode(String mobile, int type) {
        // No loading is shown here; the activity's sendCode shows its own before calling this.
        addSubscriber(mModel.sendCode(mobile, type), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().sendCodeFail(message);
            }
        });
    }

    @Override
    public void findPassword(String mobile, String code, String password) {
        // Neither callback hides loading because this action shows none.
        addSubscriber(mModel.findPassword(mobile, code, password), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                getView().findPasswordSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().findPasswordFail(message);
            }
        });
    }

    @Override
    public void bindPhone(String mobile, String code, String password, String nickname, String gender, String avatar, String openid, String unionid) {
        getView().showLoading(null);
        addSubscriber(mModel.bindPhone(mobile, code, password, nickname, gender, avatar, openid, unionid), new BaseSubscriber<HttpResult<UserInfoResult>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoResult> data) {
                // Only the user entity is passed on; the token in the response is not forwarded.
                getView().bindSuccess(data.data.user);
            }

            @Override
            protected void onFail(String message) {
                getView().bindFail(message);
            }
        });
    }

    @Override
    public void changePassword(String mobile, String code, String password) {
        getView().showLoading(null);
        addSubscriber(mModel.changePassword(mobile, code, password), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                getView().changeSuccess();
            }

            @Override
            protected void onFail(String message) {
                // The failure goes to bindFail, which hides loading and shows the message.
                getView().bindFail(message);
            }
        });
    }

    @Override
    public void logOut() {
        getView().showLoading(null);
        // Loading is hidden on both outcomes, but only success calls logOutSuccess; on failure the
        // stored user data stays.
        addSubscriber(mModel.logOut(), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                getView().hideLoading();
                getView().logOutSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().hideLoading();
            }
        });
    }

}
