package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.AlipayPayEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//支付
public interface PayServices {
    //支付宝支付获取签名
    @POST("ecapi.payment.nihaopay_new")
    Observable<HttpResult<AlipayPayEntity>> getAlipayPaySign(@Body RequestBody body);
}
