/*
 * Implements TimeLineContract.Model as thin pass-throughs with no state: timeline calls go to
 * TimeLineService and multi-image upload to SettingService. Only timeLinePost runs its map through
 * createBody; the list and praise calls hand the caller's map straight to the service, and the
 * upload passes the multipart list unchanged.
 */
package com.jalvivio.nhx.ui.home.model;

import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.apis.TimeLineService;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.retrofit.TimeLineResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class TimeLineModel extends TimeLineContract.Model {

    @Override
    public Observable<HttpResult<TimeLineResult>> getTimeLineList(HashMap<String, Object> params) {
        return RetrofitHelper.createApi(TimeLineService.class).getTimeLineList(params);
    }

    @Override
    public Observable<ImageUploadResult<ImageListEntity>> uploadImageMore(List<MultipartBody.Part> part) {
        return RetrofitHelper.createApi(SettingService.class).uploadImageMore(part);
    }

    @Override
    public Observable<HttpResult> timeLinePost(HashMap<String, Object> map) {
        return RetrofitHelper.createApi(TimeLineService.class).timeLinePost(createBody(map));
    }

    @Override
    public Observable<HttpResult> timeLinePraisePost(HashMap<String, Object> map) {
        // Praise and unpraise send the same caller-built map to two different service methods, so
        // each key must be set by the presenter before calling.
        return RetrofitHelper.createApi(TimeLineService.class).getTimeLinePraise(map);
    }

    @Override
    public Observable<HttpResult> timeLineUnPraisePost(HashMap<String, Object> map) {
        return RetrofitHelper.createApi(TimeLineService.class).getTimeLineUnPraise(map);
    }
}
