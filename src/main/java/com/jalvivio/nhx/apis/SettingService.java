/*
 * Declares settings calls: avatar upload, profile update and sign-out. The two upload calls parse
 * ImageUploadResult rather than HttpResult.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.UpdateUserEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 设置
 */
public interface SettingService {
    //上传头像
    @Multipart
    @POST("ecapi.user.image.upload")
    Observable<ImageUploadResult<ImageListEntity>> uploadImage(@Part MultipartBody.Part file);

    @Multipart
    @POST("ecapi.user.image.upload")
    Observable<ImageUploadResult<ImageListEntity>> uploadImageMore(@Part List<MultipartBody.Part> file);

    //更新用户资料
    @POST("ecapi.user.profile.update")
    Observable<HttpResult<UpdateUserEntity>> updateUserInfo(@Body RequestBody body);

    //退出登录
    @POST("ecapi.auth.signout")
    Observable<HttpResult> logOut();
}
