/*
 * Declares the three roles of the profile screen's MVP setup. View holds the callbacks the
 * presenter calls with results or error messages. Model holds network calls, each returning an
 * RxJava Observable. Presenter is tied to both through BasePresenter. UserInfoActivity implements
 * View, UserInfoModel extends Model and UserInfoPresenter extends Presenter.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.CustomerServiceEntry;
import com.jalvivio.nhx.entity.IdCardImageEntity;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.UpdateUserEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UserInfoContract {


    interface View extends BaseView {
        void updateSuccess(UserDetailEntity userDetail);

        void updateFail(String errorMsg);

        void updateAvatarFail(String errorMsg);

        void uploadImageIdcardFail(String errorMsg);

        void uploadImageIdcardSuccess(String id_image);

        void applyForFostInfoFail(String errorMsg);

        void applyForFostInfoSuccess();
    }

    abstract class Model extends BaseModel {

        /**
         * The presenter fills the map only with fields that should change.
         */
        public abstract Observable<HttpResult<UpdateUserEntity>> updateUserInfo(HashMap map);

        public abstract Observable<ImageUploadResult<ImageListEntity>> uploadImage(MultipartBody.Part file);

        public abstract Observable<HttpResult<IdCardImageEntity>> uploadIdCardImage(MultipartBody.Part file);

        public abstract Observable<HttpResult> updateHostInfo(HashMap map);

        public abstract Observable<HttpResult<CustomerServiceEntry>> customerService(Map map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * A null string or a gender of -1 leaves that field unchanged; the presenter's helpers
         * pass only the one field they update.
         */
        public abstract void updateUserInfo(String nickname, int gender, String birthday, String intro, String avatar, String avatar_small);

        public abstract void applyForFostInfo(String id_name, String id_card, String is_protocol, String id_image);
    }
}
