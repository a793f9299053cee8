/*
 * Groups the MVP contracts for the order screens: one Model of network calls, shared by three view
 * and presenter pairs for the order list, order detail and evaluation screens. Model calls return
 * RxJava Observables, mostly wrapped in HttpResult. Presenter methods take plain values such as
 * ids, page numbers and JSON strings, for example getOrderList(page, order_status) against
 * getOrders(map). Views receive results through success callbacks and through showFail or getFail
 * with a message.
 */
package com.jalvivio.nhx.ui.orders;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.OrderDetailEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.retrofit.OrdersStatus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public interface OrderContract {

    /**
     * Callbacks implemented by OrderContentFragment for the order list.
     */
    interface View extends BaseView {
        void getOrdersSuccess(OrdersStatus result);
        void showFail(String str);
        void nextBuySuccess();
        void fuDaiSuccess(int goodsId);
        void getDetailsSuccess(GoodsDetailsEntity result);
    }

    abstract class Model extends BaseModel {
        /**
         * Request parameters are passed as a map of names to integer values only.
         */
        public abstract Observable<HttpResult<OrdersStatus>> getOrders(HashMap<String, Integer> map);
        /**
         * goods is a JSON array string, such as the one OrderContentFragment builds from an
         * order's non-gift items.
         */
        public abstract Observable<HttpResult> nextBuy(String goods);
        public abstract Observable<HttpResult<GoodsResult<GoodsDetailsEntity>>> getGoodsDetails(int goodsId);
        /**
         * Cancelling and deleting both send an integer reason along with the order id.
         */
        public abstract Observable<HttpResult> cancelOrder(long orderId, int reason);
        public abstract Observable<HttpResult<OrderDetailEntity>> confirmOrders(long orderId);
        public abstract Observable<HttpResult<ExpressStatusEntity>> getOrderExpress(long orderId);
        public abstract Observable<HttpResult> deleteOrder(long orderId, int reason);
        public abstract Observable<HttpResult<OrderDetailEntity>> getOrderDetail(long orderId);
        /**
         * Photos go in as one JSON string; images are sent separately through uploadImageMore,
         * whose reply type is ImageUploadResult rather than HttpResult.
         */
        public abstract Observable<HttpResult<CoinsEntity>> orderEvaluate(long orderId, String content, boolean
                isAnonymous, String photosJson);
        public abstract Observable<ImageUploadResult<ImageListEntity>> uploadImageMore(List<MultipartBody.Part> parts);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * order_status receives the list fragment's id value.
         */
        public abstract void getOrderList(int page, int order_status);
        /**
         * The list version also takes a goods id, while DetailPresenter.nextBuy takes only the
         * goods JSON.
         */
        public abstract void nextBuy(String goods, int goodsId);
        public abstract void getGoodsDetails(int goodsId);
    }

    /**
     * Callbacks for the detail screen; its fuDaiSuccess carries no goods id, unlike the list
     * view's.
     */
    interface DetailView extends BaseView {
        void showFail(String str);

        void nextBuySuccess();
        void confirmOrdersSuccess(OrderSubmitEntity result);
        void getExpressSuccess(ExpressStatusEntity result);
        void deleteSuccess();
        void cancelSuccess();
        void getSuccess(OrderSubmitEntity entity);
        /**
         * getFail is separate from showFail, so a detail-load failure can be handled apart from
         * other failures.
         */
        void getFail(String msg);
        void fuDaiSuccess();
        void getDetailsSuccess(GoodsDetailsEntity result);
    }

    abstract class DetailPresenter extends BasePresenter<DetailView, Model> {
        public abstract void nextBuy(String goods);
        public abstract void confirmOrders(long orderId);
        public abstract void getOrderExpress(long orderId);
        /**
         * The int is sent as the reason together with the order id.
         */
        public abstract void deleteOrder(long orderId, int reason);
        public abstract void getOrderDetail(long orderId);
        public abstract void cancelOrder(long orderId, int reason);
        public abstract void getGoodsDetails(int goodsId);
    }

    interface OrderEvaluateView extends BaseView {
        void showFail(String msg);

        void evaluateSuccess(CoinsEntity coins);
    }

    /**
     * Single-action presenter for the evaluation screen, answered through
     * OrderEvaluateView.evaluateSuccess with a CoinsEntity.
     */
    abstract class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateView, Model> {
        public abstract void orderEvaluate(long orderId, String content, boolean isAnonymous, String photosJson);
    }

}
