/*
 * Runs the two login requests for LoginActivity: each method shows a loading indicator, subscribes
 * to the matching LoginModel call through addSubscriber, and in either callback hides the
 * indicator and forwards the outcome to the view.
 */
package com.jalvivio.nhx.ui.login;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;

public class LoginPresenter extends LoginContract.Presenter {


    @Override
    public void loginByPhone(String phone, String password) {
        getView().showLoading(null);
        addSubscriber(mModel.loginByPhone(phone, password), new BaseSubscriber<HttpResult<UserInfoResult>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoResult> resultHttpResult) {
                getView().hideLoading();
                // Phone login unpacks data into user and token for loginSuccess, whereas WeChat
                // login passes the whole result because the view also needs is_bind, openid and
                // unionid.
                getView().loginSuccess(resultHttpResult.data.user, resultHttpResult.data.token);
            }
            @Override
            protected void onFail(String msg) {
                getView().hideLoading();
                getView().loginFail(msg);
            }
        });
    }

    @Override
    public void getWxToken(String code) {
        getView().showLoading(null);
        addSubscriber(mModel.wxLogin(code), new BaseSubscriber<HttpResult<UserInfoResult>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoResult> resultHttpResult) {
                getView().hideLoading();
                getView().wxLoginSuccess(resultHttpResult.data);
            }

            @Override
            protected void onFail(String msg) {
                // Failures from both requests end in the same loginFail toast.
                getView().loginFail(msg);
                getView().hideLoading();
            }
        });
    }


    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }
}
