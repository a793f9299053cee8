/*
 * Declares the timeline feature's view, presenter and model contracts. The presenter, typed by
 * BasePresenter to a TimeLineView and this Model, loads pages and toggles praise by String id, and
 * results reach the screen through the view callbacks. The praise calls take a list position, and
 * the matching view callbacks take a position as well.
 */
package com.jalvivio.nhx.ui.home.model;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.retrofit.TimeLineResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public interface TimeLineContract {
    interface TimeLineView extends BaseView {
        void getTimeLineSuccess(TimeLineResult result);
        void timeLinePostSuccess();
        void showError(String msg);
        void timeLinePraiseSuccess(int position);
        void timeLineUnPraiseSuccess(int position);
    }

    abstract class TimeLinePresenter extends BasePresenter<TimeLineView, Model> {
        public abstract void getTimeLineList(int page,int pageSize);
        public abstract void timeLinePraise(String id,int position);
        public abstract void timeLineUnPraise(String id,int position);

    }

    /**
     * Every request method takes a map the caller fills, so the request keys are decided by the
     * presenter, not by the model.
     */
    abstract class Model extends BaseModel {
        public abstract Observable<HttpResult<TimeLineResult>> getTimeLineList(HashMap<String, Object> params);

        public abstract Observable<ImageUploadResult<ImageListEntity>> uploadImageMore(List<MultipartBody.Part> part);

        public abstract Observable<HttpResult> timeLinePost(HashMap<String, Object> map);

        public abstract Observable<HttpResult> timeLinePraisePost(HashMap<String, Object> map);

        public abstract Observable<HttpResult> timeLineUnPraisePost(HashMap<String, Object> map);
    }
}
