package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.entity.VersionEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 登录
 */
public interface LoginServices {
    //登录
    @POST("ecapi.auth.signin")
    Observable<HttpResult<UserInfoResult>> login(@Body RequestBody body);

    //微信登陆
    @POST("ecapi.auth.weixin_new")
    Observable<HttpResult<UserInfoResult>> wxLogin(@Body RequestBody body);

    //版本更新
    @GET("ecapi.version.check")
    Observable<HttpResult<VersionEntity>> checkVersion(@QueryMap Map<String, String> map);

    //获取信息
    @POST("ecapi.user.info")
    Observable<HttpResult<UserInfoResult>> getUserInfo(@Body RequestBody body);
}
