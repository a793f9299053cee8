/*
 * Serves the order list screen. It loads pages of orders with an optional status filter, repeats a
 * purchase and fetches goods details for an order's item. Each method subscribes to an OrderModel
 * request through addSubscriber and forwards result.data or the failure message to the view. The
 * list request runs without a loading indicator and ignores failures; the other two show and hide
 * one.
 */
package com.jalvivio.nhx.ui.orders;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.OrdersStatus;

import java.util.HashMap;

public class OrderPresenter extends OrderContract.Presenter {

    @Override
    protected OrderModel createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrderList(int page, int status) {
        // Page size is fixed at 10. A negative status leaves the key out, e.g. page 2 with status
        // -1 sends only page=2 and per_page=10, so no status filter reaches the server.
        HashMap<String, Integer> map = new HashMap<>(3);
        map.put("page", page);
        map.put("per_page", 10);
        if (status > -1) {
            map.put("status", status);
        }
        addSubscriber(mModel.getOrders(map), new BaseSubscriber<HttpResult<OrdersStatus>>() {
            @Override
            protected void onSuccess(HttpResult<OrdersStatus> result) {
                getView().getOrdersSuccess(result.data);
            }

            // List failures are ignored, so the view gets no callback and keeps whatever it showed
            // before.
            @Override
            protected void onFail(String exception) {

            }
        });
    }


    @Override
    public void nextBuy(String goods, int goodsId) {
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
                // The "103" failure message is routed to fuDaiSuccess along with goodsId, so the
                // view knows which item it concerns. Other messages are shown as errors.
                if ("103".equals(exception)) {
                    getView().fuDaiSuccess(goodsId);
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
                // Only the product inside result.data is passed on to the view.
                getView().getDetailsSuccess(result.data.product);
            }

            @Override
            protected void onFail(String exception) {
                // The failure is shown before the indicator is hidden, the reverse of nextBuy's
                // order.
                getView().showFail(exception);
                getView().hideLoading();

            }
        });
    }

}
