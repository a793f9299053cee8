package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.TimeLineResult;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 朋友圈
 */
public interface TimeLineService {
    //获取朋友圈列表
    @GET("ecapi.timeline.list")
    Observable<HttpResult<TimeLineResult>> getTimeLineList(@QueryMap HashMap<String, Object> map);

    //发布说说
    @POST("ecapi.timeline.submit")
    Observable<HttpResult> timeLinePost(@Body RequestBody body);

    //朋友圈点赞
    @GET("ecapi.timeline.praise")
    Observable<HttpResult> getTimeLinePraise(@QueryMap HashMap<String, Object> map);

    //朋友圈取消点赞
    @GET("ecapi.timeline.unpraise")
    Observable<HttpResult> getTimeLineUnPraise(@QueryMap HashMap<String, Object> map);
}
