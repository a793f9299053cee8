/*
 * Declares the three roles of the register screen's MVP split. Model turns form values into
 * network Observables, Presenter holds the actions the activity triggers, and View holds the
 * callbacks the presenter reports back to. Each Presenter action has a Model method of the same
 * name. Register, sendCode, findPassword and bind have success and fail callbacks, while
 * changePassword and logOut have only a success callback; RegisterPresenter sends changePassword
 * failures to bindFail.
 */
package com.jalvivio.nhx.ui.register;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

/**
 * 类描述：注册登录契约类
 */

public interface RegisterContract {

    /**api*/
    abstract class Model extends BaseModel {
        //注册
        public abstract Observable<HttpResult<UserInfoResult>> mobileRegister(String mobile, String code, String password);

        //获取验证码
        public abstract Observable<HttpResult> sendCode(String mobile, int type);

        //找回密码
        public abstract Observable<HttpResult> findPassword(String mobile, String code, String password);

        /**登录绑定手机号码*/
        public abstract Observable<HttpResult<UserInfoResult>> bindPhone(String mobile, String code, String password, String nickname, String gender, String avatar, String openid, String unionid);

        //修改密码
        public abstract Observable<HttpResult> changePassword(String mobile, String code, String password);

        /**退出登录*/
        abstract Observable<HttpResult> logOut();
    }

    /**事件*/
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Each action subscribes to the Model method of the same name and reports the result
         * through View.
         */
        public abstract void mobileRegister(String mobile, String code, String password);

        /**
         * type is sent to the server unchanged; RegisterActivity passes 1 or 0.
         */
        public abstract void sendCode(String mobile, int type);

        public abstract void findPassword(String mobile, String code, String password);

        /**
         * gender arrives already as a String.
         */
        public abstract void bindPhone(String mobile, String code, String password, String nickname, String gender, String avatar, String openid, String unionid);

        public abstract void changePassword(String mobile, String code, String password);

        public abstract void logOut();
    }

    /**
     * 回调
     */
    interface View extends BaseView {
        /**
         * The token comes alongside the user entity; RegisterActivity stores both only when its
         * success dialog closes.
         */
        void registerSuccess(UserDetailEntity data, String token);

        void registerFail(String message);

        void sendCodeSuccess();

        void sendCodeFail(String message);

        void findPasswordSuccess();

        void findPasswordFail(String message);

        void bindSuccess(UserDetailEntity data);

        void bindFail(String message);

        void changeSuccess();

        /**
         * Called only when the logOut request succeeds.
         */
        void logOutSuccess();
    }
}
