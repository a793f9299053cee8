package com.jalvivio.nhx.ui.home.presenter;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.ImageIdCardListEntity;
import com.jalvivio.nhx.entity.ImageUploadIdCardResult;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.model.HomeModel;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter of the home screen (HomeFragment) and AnchoreActivity: server menus, the stored
 * user's profile, the id-card image upload and the address list.
 */
public class HomePresenter extends HomeContract.HomePresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getTopMenus() {
        addSubscriber(mModel.getTopMenus(), new BaseSubscriber<HttpResult<List<MenuItem>>>() {
            @Override
            protected void onSuccess(HttpResult<List<MenuItem>> value) {
                getView().getTopMenusSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                // The bundled menus stay in place.
            }
        });
    }

    @Override
    public void getUserInfo() {
        addSubscriber(mModel.getUserInfo(), new BaseSubscriber<HttpResult<UserInfoResult>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoResult> value) {
                getView().getUserInfoSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }

            // The view hears of it through its own callback; the event that opens the re-login
            // dialog is still posted.
            @Override
            protected void onTokenError(String message) {
                getView().onTokenError();
                super.onTokenError(message);
            }
        });
    }

    @Override
    public void uploadImageIdcard(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image_file", file.getName(), requestBody);
        addSubscriber(mModel.uploadImageIdcard(part), new BaseSubscriber<ImageUploadIdCardResult<ImageIdCardListEntity>>() {
            // BaseSubscriber passes on only HttpResult and ImageUploadResult; this reply carries
            // its error_code inside data.
            @Override
            public void onNext(ImageUploadIdCardResult<ImageIdCardListEntity> result) {
                if (result.data != null && result.data.error_code == 0) {
                    onSuccess(result);
                } else {
                    onFail(result.data == null ? null : result.data.error_desc);
                }
            }

            @Override
            protected void onSuccess(ImageUploadIdCardResult<ImageIdCardListEntity> result) {
                // The view takes a list of the whole entity (its list holds the image URLs).
                getView().uploadImageIdcard(Collections.singletonList(result.data));
            }

            @Override
            protected void onFail(String msg) {
                getView().uploadImageIdcardFail(msg);
            }
        });
    }

    @Override
    public void applyForFostInfo(String name, String idcard, String comment, String mobile) {
        // HomeModel has no host-info call and HomeView no result callback for it;
        // UploadAnchoreInfoActivity submits host info through UserInfoPresenter.
    }

    @Override
    public void getAddress() {
        addSubscriber(mModel.getAddress(), new BaseSubscriber<HttpResult<AddressResult<AddressItem>>>() {
            @Override
            protected void onSuccess(HttpResult<AddressResult<AddressItem>> value) {
                getView().getAddressSuccess(value.data.consignees);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }
}
