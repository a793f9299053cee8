/*
 * Turns profile edits from the screen into partial update requests and routes the replies back to
 * the view. Each field helper calls updateUserInfo or applyForFostInfo with only its own field
 * set, and those build a map of just the values present. Avatar changes take two steps:
 * createUpload sends the cropped file, and each returned image entry starts an avatar update whose
 * success reaches the view's updateSuccess. Loading is shown only around the two update requests,
 * not around file uploads.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import android.text.TextUtils;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.IdCardImageEntity;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.UpdateUserEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends UserInfoContract.Presenter {
    @Override
    protected UserInfoContract.Model createModel() {
        return new UserInfoModel();
    }

    @Override
    public void updateUserInfo(String nickname, int gender, String birthday, String intro, String avatar, String avatar_small) {
        getView().showLoading(null);
        HashMap map = new HashMap();
        if (nickname != null)
            map.put("nickname", nickname);
        if (gender > -1)
            map.put("gender", gender);
        if (!TextUtils.isEmpty(birthday))
            map.put("birthday", birthday);
        if (intro != null)
            map.put("intro", intro);
        if (avatar != null)
            map.put("avatar_url", avatar);
        if (avatar_small != null)
            map.put("avatar_small", avatar_small);
        addSubscriber(mModel.updateUserInfo(map), new BaseSubscriber<HttpResult<UpdateUserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UpdateUserEntity> result) {
                getView().hideLoading();
                // The view receives the user nested inside the reply, not the wrapper.
                getView().updateSuccess(result.data.user);
            }

            @Override
            protected void onFail(String errorMsg) {
                getView().hideLoading();
                getView().updateFail(errorMsg);
            }
        });
    }

    @Override
    public void applyForFostInfo(String id_name, String id_card, String is_protocol, String id_image) {
        getView().showLoading(null);
        HashMap map = new HashMap();
        if (id_image != null)
            map.put("id_image", id_image);
        if (id_card != null)
            map.put("id_card", id_card);
        if (id_name != null)
            map.put("id_name", id_name);
        if (is_protocol != null)
            map.put("is_protocol", is_protocol);


        addSubscriber(mModel.updateHostInfo(map), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().applyForFostInfoSuccess();
            }

            @Override
            protected void onFail(String errorMsg) {
                getView().hideLoading();
                getView().applyForFostInfoFail(errorMsg);
            }
        });
    }

    /**
     * Sends only the uploaded ID image id through the host info request.
     */
    public void updateIdCard(String id_image) {
        applyForFostInfo(null, null, null, id_image);
    }

    public void updateNickName(String name) {
        // -1 is the value that keeps gender out of the request.
        updateUserInfo(name, -1, null, null, null, null);
    }

    public void updateGender(int gender) {
        updateUserInfo(null, gender, null, null, null, null);

    }

    public void updateBirthday(String birthday) {
        updateUserInfo(null, -1, birthday, null, null, null);
    }

    public void updateAvatar(String avatar, String avatar_small) {
        updateUserInfo(null, -1, null, null, avatar, avatar_small);
    }

    /**
     * Wraps a file as one multipart form part named by the data argument, using the file's own
     * name as the filename.
     */
    private MultipartBody.Part createImageBody(String path, String data) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(data, file.getName(), requestBody);
    }

    /**
     * Avatar upload uses the form field "image_file[]". On success each entry in the returned list
     * starts its own update, so a list of two sends two requests; failure goes to
     * updateAvatarFail.
     */
    public void createUpload(String path) {
        MultipartBody.Part body = createImageBody(path, "image_file[]");
        addSubscriber(mModel.uploadImage(body), new BaseSubscriber<ImageUploadResult<ImageListEntity>>() {
            @Override
            protected void onSuccess(ImageUploadResult<ImageListEntity> result) {
                for (ImageListEntity.ImageEntity imageEntity : result.data.list) {
                    updateAvatar(imageEntity.avatar, imageEntity.avatar_small);
                }

            }

            @Override
            protected void onFail(String errorMsg) {
                getView().updateAvatarFail(errorMsg);
            }
        });
    }

    /**
     * ID card upload uses the single field "image_file" and returns the resulting id_image to the
     * view, which can then pass it to updateIdCard.
     */
    public void createUploadIdCard(String path) {
        MultipartBody.Part body = createImageBody(path, "image_file");
        addSubscriber(mModel.uploadIdCardImage(body), new BaseSubscriber<HttpResult<IdCardImageEntity>>() {
            @Override
            protected void onSuccess(HttpResult<IdCardImageEntity> result) {
                getView().uploadImageIdcardSuccess(result.data.id_image);
            }

            @Override
            protected void onFail(String errorMsg) {
                getView().uploadImageIdcardFail(errorMsg);
            }
        });
    }


}
