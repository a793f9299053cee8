/*
 * Provides the network side of the live-edit contract: each method creates a LiveServices API
 * through RetrofitHelper and returns the call's Observable for the presenter to subscribe to.
 */
package com.jalvivio.nhx.ui.live;

import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.entity.LiveImageEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;

public class LiveEditModel extends LiveEditContract.Model {

    @Override
    public Observable<HttpResult> createLive(HashMap<String, String> map) {
        // The form map is wrapped by the inherited createBody before it is sent.
        return RetrofitHelper.createApi(LiveServices.class).createLiveInfo(createBody(map));
    }

    @Override
    public Observable<HttpResult<LiveImageEntity>> uploadImage(MultipartBody.Part body) {
        return RetrofitHelper.createApi(LiveServices.class).uploadLiveImage(body);
    }
}
