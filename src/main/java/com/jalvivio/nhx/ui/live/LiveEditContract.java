/*
 * Defines the live-info editing screen. The presenter turns a title and a product string into a
 * creation request sent through the model and reports back through the view's success and failure
 * callbacks. The model also offers an image upload that returns a LiveImageEntity.
 */
package com.jalvivio.nhx.ui.live;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.LiveImageEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;

public interface LiveEditContract {
    interface View extends BaseView{

        void createLiveInfoSuccess();

        void showFail(String msg);

        void uploadCoverFail(String msg);

        void uploadCoverSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void createLive(String content, String products);
    }

    abstract class Model extends BaseModel {

        public abstract Observable<HttpResult> createLive(HashMap<String, String> map);

        public abstract Observable<HttpResult<LiveImageEntity>> uploadImage(MultipartBody.Part body);
    }
}
