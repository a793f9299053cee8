/*
 * Declares follow-related calls under the liveapi prefix: a feed of followed articles,
 * recommendations, the follower list, and follow and unfollow actions.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.FocusArticleEntity;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.RecommendListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//关注
public interface FocusServices {
    @POST("liveapi.article.follows")
    Observable<HttpResult<FocusArticleEntity>> getArticle();

    /**
     * Takes no arguments, so Retrofit posts it without a body.
     */
    @POST("liveapi.follow.recommend")
    Observable<HttpResult<RecommendListEntity>> getRecommend();

    @POST("liveapi.follow.follows")
    Observable<HttpResult<FollowListEntity>> getFollowers(@Body RequestBody body);

    /**
     * Returns a raw HttpResult, so only the envelope is read. unFollow differs only in its path.
     */
    @POST("liveapi.follow.add")
    Observable<HttpResult> follow(@Body RequestBody body);

    @POST("liveapi.follow.remove")
    Observable<HttpResult> unFollow(@Body RequestBody body);

}
