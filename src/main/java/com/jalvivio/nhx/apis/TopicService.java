/*
 * Declares topic calls: the banner, the topic list, the goods of a topic, and pick-item info.
 * getPickItemInfo sends its string map as query parameters.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.BannerResult;
import com.jalvivio.nhx.entity.PickItemResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.TopicGoodsResult;
import com.jalvivio.nhx.retrofit.TopicListResult;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 专题
 */
public interface TopicService {

    /**
     * Uses GET with no parameters, so the request carries neither a body nor a query.
     */
    @GET("ecapi.nihongxiu.banner")
    Observable<HttpResult<BannerResult>> getTopicBanner();

    @POST("ecapi.topic.list")
    Observable<HttpResult<TopicListResult>> getTopicList(@Body RequestBody body);

    /**
     * The caller's body must identify the topic whose goods are returned.
     */
    @POST("ecapi.topic.goods.list")
    Observable<HttpResult<TopicGoodsResult>> getTopicGoods(@Body RequestBody body);

    //拼件查询
    @GET("ecapi.pickitem.info")
    Observable<HttpResult<PickItemResult>> getPickItemInfo(@QueryMap HashMap<String, String> map);
}
