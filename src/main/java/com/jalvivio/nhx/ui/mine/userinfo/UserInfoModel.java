/*
 * Implements the contract's network calls by creating a Retrofit service per call through
 * RetrofitHelper.createApi and returning its Observable; the presenter subscribes through
 * addSubscriber. Profile edits and avatar upload use SettingService, while ID card upload, host
 * info and customer service use HomePageServices.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.entity.CustomerServiceEntry;
import com.jalvivio.nhx.entity.IdCardImageEntity;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.UpdateUserEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class UserInfoModel extends UserInfoContract.Model {
    @Override
    public Observable<HttpResult<UpdateUserEntity>> updateUserInfo(HashMap map) {
        // Form maps go through createBody before sending, as in updateHostInfo, while
        // customerService hands its map over unchanged.
        return RetrofitHelper.createApi(SettingService.class)
                .updateUserInfo(createBody(map));
    }

    @Override
    public Observable<ImageUploadResult<ImageListEntity>> uploadImage(MultipartBody.Part file) {
        return RetrofitHelper.createApi(SettingService.class).uploadImage(file);
    }

    @Override
    public Observable<HttpResult<IdCardImageEntity>> uploadIdCardImage(MultipartBody.Part file) {

        // ID card images go to a different service than avatar uploads and come back as an
        // HttpResult, not an ImageUploadResult.
        return RetrofitHelper.createApi(HomePageServices.class)
                .uploadIdCardImage(file);
    }

    @Override
    public Observable<HttpResult> updateHostInfo(HashMap map) {
        return RetrofitHelper.createApi(HomePageServices.class)
                .uploadHostInfo(createBody(map));
    }

    @Override
    public Observable<HttpResult<CustomerServiceEntry>> customerService(Map map) {
        return RetrofitHelper.createApi(HomePageServices.class)
                .customerService(map);
    }
}
