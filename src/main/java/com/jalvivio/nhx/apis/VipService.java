package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.retrofit.CoinsListResult;
import com.jalvivio.nhx.retrofit.CoinsResult;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.CouponsResult3;
import com.jalvivio.nhx.retrofit.HttpResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

//优惠券、会员、金币
public interface VipService {
    //开通会员订单
    @POST("ecapi.vip.order")
    Observable<HttpResult> createOrder(@Body RequestBody body);

    //我的优惠券（per_page, status 1 未使用 / 2 已使用 / 3 已过期）
    @GET("ecapi.coupon.list")
    Observable<HttpResult<CouponsResult>> couponsList(@QueryMap Map<String, String> map);

    //可领取的优惠券
    @GET("ecapi.coupon.unreceived")
    Observable<HttpResult<CouponsResult>> couponsUnreceivedList(@QueryMap Map<String, String> map);

    //可用金币兑换的优惠券
    @GET("ecapi.coupon.exchange.list")
    Observable<HttpResult<CouponsResult3>> scoreToCouponsList(@QueryMap Map<String, Object> map);

    //金币兑换优惠券
    @POST("ecapi.coupon.exchange")
    Observable<HttpResult> scoreToCoupons(@Body RequestBody body);

    //金币流水
    @GET("ecapi.coin.log")
    Observable<HttpResult<CoinsListResult>> getCoinChangeList(@QueryMap Map<String, Object> map);

    //订单可用的优惠券
    @GET("ecapi.coupon.valid")
    Observable<HttpResult<CouponsResult>> getValidCouponList(@QueryMap Map<String, Object> map);

    //活动赠券（event_id 1 注册 / 7 会员生日）
    @POST("ecapi.coupon.event")
    Observable<HttpResult> getCoupons(@Body RequestBody body);

    //领取优惠券
    @POST("ecapi.coupon.receive")
    Observable<HttpResult> getReceivedCoupons(@Body RequestBody body);

    //金币充值套餐
    @POST("ecapi.coin.list")
    Observable<HttpResult<CoinsResult>> coinList(@Body RequestBody body);
}
