/*
 * Carries out the viewer screen's server calls: each method subscribes to a model request and
 * reports the outcome through view callbacks. The leave, collect, uncollect and follow calls show
 * the loading dialog before the request and hide it on either outcome. getGiftList first replays a
 * gift list cached as JSON in PrefStore, then fetches a fresh one and caches it when it is
 * non-empty. Many failures show a toast through the application context, while a failed leave is
 * reported like a successful one.
 */
package com.jalvivio.nhx.ui.live;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.dbutils.PrefStore;
import com.jalvivio.nhx.entity.GiftEntity;
import com.jalvivio.nhx.entity.GiftListEntity;
import com.jalvivio.nhx.entity.JoinLiveEntity;
import com.jalvivio.nhx.entity.RongToken;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.widgets.CustomToast;

import java.util.List;

public class AudiencePresenter extends LiveRoomContract.AudiencePresenter {
    @Override
    protected LiveRoomContract.Model createModel() {
        return new LiveRoomModel();
    }

    @Override
    public void getRongToken() {
        // The result goes to rongTokenSuccess only while a view is attached.
        addSubscriber(mModel.getRongToken(), new BaseSubscriber<HttpResult<RongToken>>() {
            @Override
            protected void onSuccess(HttpResult<RongToken> result) {
                Log.i("ttt","get token success");
                if(getView() != null){
                    getView().rongTokenSuccess(result.data.rong_token);
                }
            }

            @Override
            protected void onFail(String message) {
                // The toast uses the application context, so it does not depend on the view.
                CustomToast.showToast(App.mContext,message);
                Log.i("ttt","get token fail");
            }
        });
    }

    @Override
    public void joinLiveRoom(String channelId) {
        addSubscriber(
                mModel.joinLiveRoom(channelId),
                new BaseSubscriber<HttpResult<JoinLiveEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<JoinLiveEntity> result) {
                        // The view uses this response to join the video channel and build the
                        // layout.
                        getView().joinRoomSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String message) {
                        getView().joinRoomFail(message);
                    }
                }
        );
    }

    @Override
    public void leaveLiveRoom(String channleId) {
        // Loading is shown before the request, and both outcomes hide it.
        getView().showLoading(null);
        addSubscriber(mModel.leaveLiveRoom(channleId), new BaseSubscriber<HttpResult<JoinLiveEntity>>() {
            @Override
            protected void onSuccess(HttpResult<JoinLiveEntity> result) {
                getView().hideLoading();
                getView().leaveRoomSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().hideLoading();
                // Failure also reports leaveRoomSuccess, so the screen closes even when the server
                // request fails.
                getView().leaveRoomSuccess();
            }
        });

    }


    @Override
    public void addShopCart(int goodsId, int buyCount, String from, String channelId) {

        // A failed add produces no callback and no message.
        addSubscriber(mModel.addShopCart(goodsId, buyCount, from, channelId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().addCartSuccess();
            }

            @Override
            protected void onFail(String message) {

            }
        });

    }

    @Override
    public void getGiftList() {


        Gson gson = new Gson();
        String giftListJson = PrefStore.getInstance().getListGiftJson();
        // The cached list is delivered first, so the gift dialog has data before the network
        // answers; a parse error is swallowed and the fetch below still runs.
        if (!TextUtils.isEmpty(giftListJson)) {
            try {
                List<GiftEntity> giftEntityList = gson.fromJson(giftListJson, new TypeToken<List<GiftEntity>>() {
                }.getType());
                getView().getGiftListSuccess(giftEntityList);
            } catch (Exception e) {

            }
        }

        // The fetch runs whether or not a cached list was found.
        addSubscriber(mModel.getGiftList(), new BaseSubscriber<HttpResult<GiftListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<GiftListEntity> result) {
                // Only a non-empty list replaces the cache and the view's list; if the server
                // returns 0 gifts, the earlier list stays in place.
                if (result != null && result.data.gift_list != null&& result.data.gift_list.size() > 0) {
                    PrefStore.getInstance().cacheList(gson.toJson(result.data.gift_list));
                    getView().getGiftListSuccess(result.data.gift_list);
                }
            }

            @Override
            protected void onFail(String message) {
                CustomToast.showToast(App.mContext,message);
            }
        });
    }

    @Override
    public void sendGift(String channelId, String giftId) {
        addSubscriber(mModel.sendGift(channelId, giftId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                // The view then renders the gift it stored before the request.
                getView().sendGiftSuccess();
            }

            @Override
            protected void onFail(String message) {
                CustomToast.showToast(App.mContext,message);
            }
        });
    }

    @Override
    public void collectLiveRoom(String userId) {
        getView().showLoading(null);
        addSubscriber(mModel.collectLiveRoom(userId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().collectSuccess();
            }

            @Override
            protected void onFail(String message) {
                // The message is shown through the view before the loading dialog is hidden.
                getView().showFail(message);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void unCollectLiveRoom(String userId) {
        getView().showLoading(null);
        addSubscriber(mModel.unCollectLiveRoom(userId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().unCollectSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().showFail(message);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void follow(String userId) {
        getView().showLoading(null);
        addSubscriber(mModel.follow(userId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().followSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().showFail(message);
                getView().hideLoading();
            }
        });
    }
}
