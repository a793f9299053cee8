package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 注册
 */
public interface RegServices {
    //注册
    @POST("ecapi.auth.mobile.signup")
    Observable<HttpResult<UserInfoResult>> mobileRegister(@Body RequestBody body);

    //验证码
    @POST("ecapi.auth.mobile.send")
    Observable<HttpResult> sendCode(@Body RequestBody body);

    //判断手机号是否已经被绑定，查询登陆，绑定手机号
    @POST("ecapi.auth.mobile.bind_new")
    Observable<HttpResult<UserInfoResult>> bindPhone(@Body RequestBody body);

    //找回密码
    @POST("ecapi.auth.mobile.reset")
    Observable<HttpResult> findPassword(@Body RequestBody body);

    //修改密码
    @POST("ecapi.auth.mobile.reset")
    Observable<HttpResult> changePassword(@Body RequestBody body);
}
