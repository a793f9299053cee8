/*
 * Declares product like, unlike and liked-list calls. like and unLike read only the HttpResult
 * envelope, while the list parses GoodsListResult, as the product lists in GoodsServices do.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//喜欢
public interface LikesServices {
    @POST("ecapi.product.like")
    Observable<HttpResult> like(@Body RequestBody body);

    @POST("ecapi.product.unlike")
    Observable<HttpResult> unLike(@Body RequestBody body);

    @POST("ecapi.product.liked.list")
    Observable<HttpResult<GoodsListResult>> getLikeList(@Body RequestBody body);
}
