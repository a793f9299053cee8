/*
 * Ties the settings MVP parts together: the presenter starts logout, the model returns the logout
 * request as an Observable, and the view is told when logout ends.
 */
package com.jalvivio.nhx.ui.setting;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

public interface SettingContract {
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void logOut();
    }

    abstract class Model extends BaseModel{
        abstract Observable<HttpResult> logOut();
    }

    interface View extends BaseView{
        void logOutSuccess();
    }
}
