/*
 * Drives the broadcaster side of a live room: each public method takes a request from the model,
 * registers it through addSubscriber with a BaseSubscriber, and turns the result into a call on
 * the view. Starting a room, ending a room and fetching the rong_token all report back to the
 * view. The gift list instead is serialized with Gson and cached in PrefStore. The model is a
 * LiveRoomModel supplied by createModel.
 */
package com.jalvivio.nhx.ui.live;

import com.google.gson.Gson;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.dbutils.PrefStore;
import com.jalvivio.nhx.entity.GiftListEntity;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.entity.RongToken;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveCreateResult;

public class BroadCastPresenter extends LiveRoomContract.BroadCastPresenter {

    @Override
    public void startLiveRoom() {
        addSubscriber(mModel.startLiveRoom(), new BaseSubscriber<HttpResult<LiveCreateResult>>() {
            @Override
            protected void onSuccess(HttpResult<LiveCreateResult> result) {
                getView().startRoomSuccess(result.data.live);
            }

            @Override
            protected void onFail(String msg) {
                getView().startRoomError(msg);
            }
        });
    }

    @Override
    public void liveRoomEnd(LiveRoomEntity entity) {
        // Only channel_id of the entity is sent, and a failure is reported through startRoomError,
        // the same view callback used when starting a room fails.
        addSubscriber(mModel.liveRoomEnd(entity.channel_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().liveEndSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().startRoomError(msg);
            }
        });
    }

    @Override
    public void getRongToken() {
        addSubscriber(mModel.getRongToken(), new BaseSubscriber<HttpResult<RongToken>>() {
            @Override
            protected void onSuccess(HttpResult<RongToken> result) {
                getView().rongTokenSuccess(result.data.rong_token);
            }

            // A failed token request produces no view callback.
            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getGiftList() {
        addSubscriber(mModel.getGiftList(), new BaseSubscriber<HttpResult<GiftListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<GiftListEntity> result) {
                Gson gson = new Gson();
                // Stores only the gift_list field as a JSON string, not the whole result, and the
                // view is not notified.
                PrefStore.getInstance().cacheList(gson.toJson(result.data.gift_list));
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    protected LiveRoomContract.Model createModel() {
        return new LiveRoomModel();
    }
}
