/*
 * Supplies the logout request by building the SettingService API through RetrofitHelper and
 * returning its Observable for the presenter.
 */
package com.jalvivio.nhx.ui.setting;

import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

public class SettingModel extends SettingContract.Model{

    @Override
    Observable<HttpResult> logOut() {
        return RetrofitHelper.createApi(SettingService.class).logOut();
    }
}
