/*
 * Declares Retrofit calls for category search, the brand hall and curated purchase products. Each
 * returns a cold Observable, so the request is sent only on subscription, with results wrapped in
 * HttpResult.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.BrandsListEntity;
import com.jalvivio.nhx.entity.SelectionPurchasingResult;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getBrandList takes no arguments; the other two calls post a caller-built RequestBody unchanged,
 * so the field names and encoding are the caller's job.
 */
public interface CategorySearchServices {

    //分类搜索
    @POST("ecapi.category.list")
    Observable<HttpResult<GoodsCategoryResult>> getCategoryList(@Body RequestBody body);

    //品牌馆
    @POST("ecapi.brand.list")
    Observable<HttpResult<BrandsListEntity>> getBrandList();

    //精选代购
    @POST("ecapi.app.index.products")
    Observable<HttpResult<SelectionPurchasingResult>> getSelectionPurchasingList(@Body RequestBody body);



}
