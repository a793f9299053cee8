/*
 * Implements the focus Model by building a FocusServices Retrofit client for every call and
 * returning its Observable without subscribing. Calls that need a user id put it in a map under
 * user_id and send it as a request body made by createBody; getRecommend and getArticle send no
 * parameters.
 */
package com.jalvivio.nhx.ui.focus;

import com.jalvivio.nhx.apis.FocusServices;
import com.jalvivio.nhx.entity.FocusArticleEntity;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.RecommendListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FocusHomeModel extends FocusHomeContract.Model {

    @Override
    public Observable<HttpResult<FollowListEntity>> getFollowers(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        return RetrofitHelper.createApi(FocusServices.class).getFollowers(createBody(map));
    }

    @Override
    public Observable<HttpResult<RecommendListEntity>> getRecommend() {
        return RetrofitHelper.createApi(FocusServices.class).getRecommend();
    }

    @Override
    public Observable<HttpResult> follow(int id) {
        // follow and unFollow send the target user's id under the same user_id key that
        // getFollowers uses for the current user.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        return RetrofitHelper.createApi(FocusServices.class).follow(createBody(map));
    }

    @Override
    public Observable<HttpResult> unFollow(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        return RetrofitHelper.createApi(FocusServices.class).unFollow(createBody(map));
    }

    @Override
    public Observable<HttpResult<FocusArticleEntity>> getArticle() {
        return RetrofitHelper.createApi(FocusServices.class).getArticle();
    }

}
