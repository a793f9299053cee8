package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//收货地址
public interface AddressService {
    //收货地址列表
    @POST("ecapi.consignee.list")
    Observable<HttpResult<AddressResult<AddressItem>>> getAddress();

    //新建收货地址
    @POST("ecapi.consignee.add")
    Observable<HttpResult<AddressResult<AddressItem>>> addAddress(@Body RequestBody body);

    //修改收货地址
    @POST("ecapi.consignee.update")
    Observable<HttpResult<AddressResult<AddressItem>>> updateAddress(@Body RequestBody body);

    //删除收货地址
    @POST("ecapi.consignee.delete")
    Observable<HttpResult> deleteAddress(@Body RequestBody body);
}
