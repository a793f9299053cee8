package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ShopCartResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//购物车
public interface ShopCartServices {
    //加入购物车
    @POST("ecapi.cart.add")
    Observable<HttpResult> addShopCart(@Body RequestBody body);

    //购物车列表
    @POST("ecapi.cart.get")
    Observable<HttpResult<ShopCartResult<ShopCartItemEntity>>> getShopCartList();

    //更新购物车商品信息
    @POST("ecapi.cart.update")
    Observable<HttpResult> updateCartGoods(@Body RequestBody body);

    //删除购物车商品信息
    @POST("ecapi.cart.delete")
    Observable<HttpResult> deleteCartGoods(@Body RequestBody body);
}
