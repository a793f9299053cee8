/*
 * Groups the logout contract for the coupon feature. A View is told logOutSuccess, a Model returns
 * the logout request as an Observable, and a Presenter typed on both exposes logOut.
 */
package com.jalvivio.nhx.ui.coupon.model;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

public interface CouponContract {

    interface View extends BaseView {
        //退出登录
        void logOutSuccess();
    }

    //所有M层都要继承的
    abstract class Model extends BaseModel {
        /**
         * This method has no access modifier, so only classes in this package, such as
         * CouponModel, can override or call it.
         */
        abstract Observable<HttpResult> logOut();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void logOut();
    }
}
