package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.GiftListEntity;
import com.jalvivio.nhx.entity.JoinLiveEntity;
import com.jalvivio.nhx.entity.LiveImageEntity;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.entity.WithdrawalsDetailList;
import com.jalvivio.nhx.entity.WithdrawalsResultEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveCreateResult;
import com.jalvivio.nhx.retrofit.LiveRoomsResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 直播
 */
public interface LiveServices {

    //收藏直播间
    @GET("ecapi.live.collect")
    Observable<HttpResult> collectLiveRoom(@QueryMap HashMap<String, Object> map);

    //取消收藏直播间
    @GET("ecapi.live.uncollect")
    Observable<HttpResult> unCollectLiveRoom(@QueryMap HashMap<String, Object> map);

    //创建直播间
    @GET("ecapi.host.live.start")
    Observable<HttpResult<LiveCreateResult>> startLiveRoom();

    //我收藏的直播间列表
    @POST("ecapi.live.collect.list")
    Observable<HttpResult<LiveRoomsResult>> getLiveCollectList(@Body RequestBody body);

    //观看记录
    @POST("ecapi.live.watch.records")
    Observable<HttpResult<LiveRoomsResult>> getLiveZjList(@Body RequestBody body);

    //删除直播
    @GET("ecapi.live.del")
    Observable<HttpResult> liveDel();

    //进入直播间
    @GET("ecapi.resident.live.info")
    Observable<HttpResult<LiveRoomEntity>> getLiveInfo(@QueryMap Map<String, Object> map);

    //发布直播活动信息
    @POST("ecapi.host.live.publish")
    Observable<HttpResult> livePublish(@Body RequestBody body);

    //上传图片
    @Multipart
    @POST("ecapi.host.image.upload")
    Observable<HttpResult<LiveImageEntity>> uploadLiveImage(@Part MultipartBody.Part file);

    //创建直播间
    @POST("ecapi.host.liveinfo.upload")
    Observable<HttpResult> createLiveInfo(@Body RequestBody body);

    //直播间信息
    @GET("ecapi.host.liveinfo")
    Observable<HttpResult<LiveRoomEntity>> getLiveRoomList(@QueryMap Map<String, Object> map);

    //进入观看直播
    @POST("liveapi.live.join")
    Observable<HttpResult<JoinLiveEntity>> joinLiveRoom(@Body RequestBody body);

    //离开观看直播间
    @POST("liveapi.live.leave")
    Observable<HttpResult<JoinLiveEntity>> leaveLiveRoom(@Body RequestBody body);

    //结束直播
    @POST("liveapi.live.end")
    Observable<HttpResult> liveRoomEnd(@Body RequestBody body);

    //直播间礼物列表
    @POST("liveapi.gift.list")
    Observable<HttpResult<GiftListEntity>> getGiftList();

    //发送礼物
    @POST("liveapi.gift.send")
    Observable<HttpResult> sendGift(@Body RequestBody body);

    //直播回放
    @GET("ecapi.host.live.records")
    Observable<HttpResult<LiveRoomsResult>> getLiveRecordsList(@QueryMap Map<String, Object> map);

    //提现
    @POST("ecapi.user.withdrawals")
    Observable<HttpResult<WithdrawalsResultEntity>> withdrawals(@Body RequestBody body);

    //提现列表
    @POST("ecapi.user.withdrawals.list")
    Observable<HttpResult<WithdrawalsDetailList>> withdrawalsList();

}
