/*
 * Implements the coupon Model's logout by building a SettingService through RetrofitHelper on
 * every call and returning its logOut Observable unchanged.
 */
package com.jalvivio.nhx.ui.coupon.model;

import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

public class CouponModel extends CouponContract.Model {

    @Override
    Observable<HttpResult> logOut() {
        return RetrofitHelper
                .createApi(SettingService.class)
                .logOut();
    }
}
