/*
 * Builds the request data for each login server call and hands it to the Retrofit service
 * LoginServices. Phone and WeChat login put their values into a map that createBody turns into the
 * request body; checkVersion passes its map to the service as it is.
 */
package com.jalvivio.nhx.ui.login;

import com.jalvivio.nhx.apis.LoginServices;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.entity.VersionEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:登录
 */
public class LoginModel extends LoginContract.Model {


    @Override
    public Observable<HttpResult<UserInfoResult>> loginByPhone(String phone, String password) {
        Map<String, Object> params = new HashMap<>(2);
        // The server receives the phone number under the key "username"; LoginActivity passes it
        // already trimmed.
        params.put("username", phone);
        params.put("password", password);
        return RetrofitHelper.createApi(LoginServices.class).login(createBody(params));
    }

    @Override
    public Observable<HttpResult<UserInfoResult>> wxLogin( String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return RetrofitHelper.createApi(LoginServices.class).wxLogin(createBody(params));
    }

    @Override
    public Observable<HttpResult<VersionEntity>> checkVersion() {
        Map<String, String> params =new HashMap<>();

        return RetrofitHelper.createApi(LoginServices.class).checkVersion(params);
    }
}
