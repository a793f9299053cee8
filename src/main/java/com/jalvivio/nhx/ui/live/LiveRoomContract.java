/*
 * MVP contract for the live room. Model declares the network calls, each as an Observable of
 * HttpResult. Two abstract presenters, one for the broadcaster and one for the audience, are each
 * tied to their own view type and the shared Model. The views are the callbacks presenters use to
 * report success or failure.
 */
package com.jalvivio.nhx.ui.live;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.GiftEntity;
import com.jalvivio.nhx.entity.GiftListEntity;
import com.jalvivio.nhx.entity.JoinLiveEntity;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.entity.RongToken;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveCreateResult;

import io.reactivex.Observable;

import java.util.List;

public interface LiveRoomContract {

    /**
     * One Model serves both presenters, so it holds both host calls (start, end) and audience
     * calls (join, leave, follow, cart, gifts).
     */
    abstract class Model extends BaseModel {

        public abstract Observable<HttpResult<LiveCreateResult>> startLiveRoom();

        public abstract Observable<HttpResult<RongToken>> getRongToken();

        /**
         * The raw HttpResult carries no typed body, so callers can rely only on its status.
         */
        public abstract Observable<HttpResult> liveRoomEnd(String id);

        public abstract Observable<HttpResult<JoinLiveEntity>> joinLiveRoom(String id);

        public abstract Observable<HttpResult<JoinLiveEntity>> leaveLiveRoom(String id);

        public abstract Observable<HttpResult> follow(String id);

        public abstract Observable<HttpResult> collectLiveRoom(String id);

        public abstract Observable<HttpResult> unCollectLiveRoom(String id);

        public abstract Observable<HttpResult<GiftListEntity>> getGiftList();

        public abstract Observable<HttpResult> addShopCart(int goodsId, int skuId, String goodsNumber, String store_id);

        public abstract Observable<HttpResult> sendGift(String giftId, String amount);
    }

    /**
     * Host-side actions. Results go to BroadCastView, including rongTokenSuccess for the chat
     * connection.
     */
    abstract class BroadCastPresenter extends BasePresenter<BroadCastView, Model> {

        public abstract void startLiveRoom();

        public abstract void getRongToken();

        public abstract void liveRoomEnd(LiveRoomEntity liveRoomEntity);

        public abstract void getGiftList();
    }

    /**
     * Audience-side actions. Each success or failure is reported through a matching AudienceView
     * method, with showFail for general errors.
     */
    abstract class AudiencePresenter extends BasePresenter<AudienceView, Model> {

        public abstract void getRongToken();

        public abstract void joinLiveRoom(String liveRoomId);

        public abstract void leaveLiveRoom(String liveRoomId);

        public abstract void follow(String hostId);

        public abstract void collectLiveRoom(String liveRoom);

        public abstract void unCollectLiveRoom(String liveRoomId);

        public abstract void addShopCart(int goodsId, int skuId, String goodsNumber, String storeId);

        public abstract void getGiftList();

        public abstract void sendGift(String audienceId, String giftId);
    }

    interface BroadCastView extends BaseView {
        void startRoomSuccess(LiveRoomEntity entity);

        void rongTokenSuccess(String token);

        void startRoomError(String error);

        void liveEndSuccess();
    }

    /**
     * joinRoomFail covers join errors only. The other failures share showFail.
     */
    interface AudienceView extends BaseView {

        void rongTokenSuccess(String token);

        void joinRoomSuccess(JoinLiveEntity entity);

        void joinRoomFail(String error);

        void leaveRoomSuccess();

        void followSuccess();

        void collectSuccess();

        void unCollectSuccess();

        void addCartSuccess();

        void getGiftListSuccess(List<GiftEntity> list);

        void showFail(String errorId);

        void sendGiftSuccess();
    }
}
