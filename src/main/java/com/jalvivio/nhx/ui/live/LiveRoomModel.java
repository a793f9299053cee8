/*
 * Builds the network calls for the live room screen: each method creates a Retrofit service
 * through RetrofitHelper and returns its Observable of HttpResult without subscribing to it. Calls
 * that take arguments put them in a HashMap keyed by the server's field names. Most of them wrap
 * that map with the inherited createBody before passing it to the service, but collecting and
 * uncollecting a room pass the raw map. No state is kept between calls, so callers may use them in
 * any order and subscribe themselves.
 */
package com.jalvivio.nhx.ui.live;

import com.jalvivio.nhx.apis.FocusServices;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.apis.ShopCartServices;
import com.jalvivio.nhx.entity.GiftListEntity;
import com.jalvivio.nhx.entity.JoinLiveEntity;
import com.jalvivio.nhx.entity.RongToken;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveCreateResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;

public class LiveRoomModel extends LiveRoomContract.Model {
    @Override
    public Observable<HttpResult<LiveCreateResult>> startLiveRoom() {
        // Takes no arguments; the result comes back inside a LiveCreateResult.
        return RetrofitHelper.createApi(LiveServices.class).startLiveRoom();
    }

    @Override
    public Observable<HttpResult> liveRoomEnd(String channel_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel_id", channel_id);
        // End, join and leave all send the same one-field channel_id body and differ only in which
        // LiveServices method they call.
        return RetrofitHelper.createApi(LiveServices.class).liveRoomEnd(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<JoinLiveEntity>> joinLiveRoom(String channel_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel_id", channel_id);
        return RetrofitHelper.createApi(LiveServices.class).joinLiveRoom(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<JoinLiveEntity>> leaveLiveRoom(String channel_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel_id", channel_id);
        return RetrofitHelper.createApi(LiveServices.class).leaveLiveRoom(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult> addShopCart(int product, int amount, String from, String from_id) {
        HashMap<String, Object> hashMap = new HashMap<>(3);
        // The map holds four entries, with product and amount boxed as Integer and from and
        // from_id as String, so createBody receives mixed value types.
        hashMap.put("product", product);
        hashMap.put("amount", amount);
        hashMap.put("from", from);
        hashMap.put("from_id", from_id);
        return RetrofitHelper.createApi(ShopCartServices.class).addShopCart(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<RongToken>> getRongToken() {
        // The token request goes through HomePageServices rather than LiveServices.
        return RetrofitHelper.createApi(HomePageServices.class).getRongToken();
    }

    @Override
    public Observable<HttpResult<GiftListEntity>> getGiftList() {
        return RetrofitHelper.createApi(LiveServices.class).getGiftList();
    }

    @Override
    public Observable<HttpResult> sendGift(String channel_id, String gift_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel_id", channel_id);
        hashMap.put("gift_id", gift_id);
        return RetrofitHelper.createApi(LiveServices.class).sendGift(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult> collectLiveRoom(String host_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("host_id", host_id);
        // The map is handed to the service unwrapped, unlike the calls that use createBody, so the
        // service method's own parameter annotations decide how host_id is sent.
        return RetrofitHelper.createApi(LiveServices.class).collectLiveRoom(hashMap);
    }

    @Override
    public Observable<HttpResult> unCollectLiveRoom(String host_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("host_id", host_id);
        return RetrofitHelper.createApi(LiveServices.class).unCollectLiveRoom(hashMap);
    }

    @Override
    public Observable<HttpResult> follow(String user_id) {
        HashMap<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("user_id", user_id);
        // Follow goes through FocusServices with a body that holds only user_id.
        return RetrofitHelper.createApi(FocusServices.class).follow(createBody(hashMap));
    }
}
