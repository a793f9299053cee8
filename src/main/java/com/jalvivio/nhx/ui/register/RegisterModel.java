/*
 * Builds request bodies for the register screen's calls and hands them to Retrofit service
 * interfaces. Each method puts its arguments into a HashMap under fixed keys, turns the map into a
 * body with createBody and returns the matching RegServices Observable. logOut sends no body and
 * goes through SettingService. The Observables are subscribed in RegisterPresenter, not here.
 */
package com.jalvivio.nhx.ui.register;

import com.jalvivio.nhx.apis.RegServices;
import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：注册登录model
 */

public class RegisterModel extends RegisterContract.Model {

    /**注册*/
    @Override
    public Observable<HttpResult<UserInfoResult>> mobileRegister(String mobile, String code, String password) {
        // The keys mobile, code and password are shared with findPassword and changePassword; the
        // three calls differ only in the endpoint they hit.
        Map<String, Object> params = new HashMap();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return RetrofitHelper.createApi(RegServices.class).mobileRegister(createBody(params));
    }

    /**发送验证码*/
    @Override
    public Observable<HttpResult> sendCode(String mobile, int type) {
        Map<String, Object> params = new HashMap();
        params.put("mobile", mobile);
        // type is boxed to an Integer in the map; the activity sends 1 or 0.
        params.put("type", type);
        return RetrofitHelper.createApi(RegServices.class).sendCode(createBody(params));
    }

    /**找回密码*/
    @Override
    public Observable<HttpResult> findPassword(String mobile, String code, String password) {
        Map<String, Object> params = new HashMap();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return RetrofitHelper.createApi(RegServices.class).findPassword(createBody(params));
    }

    /**登录绑定手机号码*/
    @Override
    public Observable<HttpResult<UserInfoResult>> bindPhone(String mobile, String code, String password, String nickname, String gender, String avatar, String openid, String unionid) {
        Map<String, Object> params = new HashMap();
        // The phone goes under mobile_phone here, while the other calls use mobile. A HashMap
        // keeps null values, so a null openid or unionid is still put under its key.
        params.put("mobile_phone", mobile);
        params.put("code", code);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("avatar", avatar);
        params.put("openid", openid);
        params.put("unionid", unionid);
        return RetrofitHelper.createApi(RegServices.class).bindPhone(createBody(params));
    }

    /**修改密码*/
    @Override
    public Observable<HttpResult> changePassword(String mobile, String code, String password) {
        Map<String, Object> params = new HashMap();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return RetrofitHelper.createApi(RegServices.class).changePassword(createBody(params));
    }

    @Override
    Observable<HttpResult> logOut() {
        // The request takes no arguments and no body.
        return RetrofitHelper.createApi(SettingService.class).logOut();
    }
}
