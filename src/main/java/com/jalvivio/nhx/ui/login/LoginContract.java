/*
 * Declares the login MVP contract: View receives results, Presenter starts phone or WeChat login
 * from the view's input, and Model exposes the server calls as RxJava Observables wrapped in
 * HttpResult. LoginActivity implements View, LoginPresenter extends Presenter, and LoginModel
 * extends Model.
 */
package com.jalvivio.nhx.ui.login;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.entity.VersionEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

/**
 * @Description:登录接口
 */
public interface LoginContract {

    interface View extends BaseView {

        /**
         * 登录成功
         * @param userDetailEntity 用户信息
         * @param token
         */
        void loginSuccess(UserDetailEntity userDetailEntity, String token);

        /**
         * 登录失败
         * @param msg
         */
        void loginFail(String msg);

        /**
         * 微信登录成功
         * @param userInfoResult
         */
        void wxLoginSuccess(UserInfoResult userInfoResult);
    }


    /**
     * Results of both abstract methods reach the view only through the View callbacks, not through
     * return values.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * 用户登录
         * @param phone
         * @param password
         */
        public abstract void loginByPhone(String phone, String password);


        /**
         * 微信登录
         * @param code
         */
        public abstract void getWxToken(String code);

    }

    /**
     * Each call returns an Observable, so no request reaches the server until the presenter
     * subscribes to it.
     */
    abstract class Model extends BaseModel {
        public abstract Observable<HttpResult<UserInfoResult>> loginByPhone( String phone, String password);

        public abstract Observable<HttpResult<UserInfoResult>> wxLogin( String code);

        public abstract Observable<HttpResult<VersionEntity>> checkVersion();
    }
}
