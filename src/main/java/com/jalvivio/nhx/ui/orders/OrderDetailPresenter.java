/*
 * Drives the order detail screen by sending each user action to the order model and reporting the
 * result back to the view. Each method except getOrderExpress first shows a loading indicator. It
 * then subscribes to the matching mModel request through addSubscriber. Both callbacks hide the
 * indicator and pass either the unwrapped result.data or the failure message to the view. Methods
 * share no state apart from the model and the view, so they can be called in any order.
 */
package com.jalvivio.nhx.ui.orders;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderDetailEntity;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;

public class OrderDetailPresenter extends OrderContract.DetailPresenter {

    /**
     * Supplies the OrderModel instance; every method below issues its request through mModel.
     */
    @Override
    protected OrderModel createModel() {
        return new OrderModel();
    }

    /**
     * Sends the order id with the chosen reason code. A reply carries no payload the screen uses,
     * so success is only signalled through cancelSuccess.
     */
    @Override
    public void cancelOrder(long order, int reason) {
        getView().showLoading(null);
        addSubscriber(mModel.cancelOrder(order, reason), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().cancelSuccess();
            }

            @Override
            protected void onFail(String exception) {
                getView().hideLoading();
                getView().showFail(exception);
            }
        });
    }

    /**
     * Same request shape as cancelOrder (order id plus reason) against the delete endpoint,
     * reporting deleteSuccess on success.
     */
    @Override
    public void deleteOrder(long order, int reason) {
        getView().showLoading(null);
        addSubscriber(mModel.deleteOrder(order, reason), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().deleteSuccess();
            }

            @Override
            protected void onFail(String exception) {
                getView().hideLoading();
                getView().showFail(exception);
            }
        });
    }

    /**
     * Unwraps result.data.order before handing it to the view.
     */
    @Override
    public void getOrderDetail(long order) {
        getView().showLoading(null);
        addSubscriber(mModel.getOrderDetail(order), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result) {
                getView().hideLoading();
                getView().getSuccess(result.data.order);
            }

            @Override
            protected void onFail(String exception) {
                // Failures go to getFail rather than showFail, so the view can treat a failed load
                // of the whole detail apart from a failed action.
                getView().hideLoading();
                getView().getFail(exception);
            }
        });
    }

    /**
     * Runs silently with no loading indicator, unlike the other methods.
     */
    @Override
    public void getOrderExpress(long order) {
        addSubscriber(mModel.getOrderExpress(order), new BaseSubscriber<HttpResult<ExpressStatusEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ExpressStatusEntity> result) {
                getView().getExpressSuccess(result.data);
            }

            // Failures are swallowed, so a failed express lookup leaves the view unchanged and
            // shows no message.
            @Override
            protected void onFail(String exception) {

            }
        });
    }

    /**
     * The confirm reply carries an updated order, which is unwrapped and passed on so the view can
     * refresh from it.
     */
    @Override
    public void confirmOrders(long order) {
        getView().showLoading(null);
        addSubscriber(mModel.confirmOrders(order), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result) {
                getView().hideLoading();
                getView().confirmOrdersSuccess(result.data.order);
            }

            @Override
            protected void onFail(String exception) {
                getView().hideLoading();
                getView().showFail(exception);
            }
        });
    }

    /**
     * The goods string is forwarded unchanged; OrderModel sends it under the "product" key.
     */
    @Override
    public void nextBuy(String goods) {
        getView().showLoading(null);
        addSubscriber(mModel.nextBuy(goods), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().nextBuySuccess();
            }

            @Override
            protected void onFail(String exception) {
                getView().hideLoading();
                // The failure message "103" is handled as a separate outcome and routed to
                // fuDaiSuccess instead of being shown as an error. Any other message, including
                // null, goes to showFail.
                if ("103".equals(exception)) {
                    getView().fuDaiSuccess();
                } else {
                    getView().showFail(exception);
                }
            }
        });
    }

    @Override
    public void getGoodsDetails(int goodsId) {
        getView().showLoading(null);
        addSubscriber(mModel.getGoodsDetails(goodsId), new BaseSubscriber<HttpResult<GoodsResult<GoodsDetailsEntity>>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsResult<GoodsDetailsEntity>> result) {
                getView().hideLoading();
                getView().getDetailsSuccess(result.data.product);
            }

            // Here the failure is shown before the indicator is hidden, the reverse of the order
            // used in the other methods.
            @Override
            protected void onFail(String exception) {
                getView().showFail(exception);
                getView().hideLoading();
            }
        });
    }
}
