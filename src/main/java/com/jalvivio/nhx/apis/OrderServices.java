/*
 * Declares order calls: the list, per-status counts, logistics, confirm receipt, cancel, delete,
 * buy again, details and review. nextBuy posts to a cart path rather than an order path.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.entity.OrderDetailEntity;
import com.jalvivio.nhx.entity.OrderStatusEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.OrdersStatus;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//订单
public interface OrderServices {
    @POST("ecapi.order.list")
    Observable<HttpResult<OrdersStatus>> getOrderList(@Body RequestBody body);

    /**
     * Takes no arguments, so Retrofit posts it without a body and the counts are not filtered by
     * anything the caller sends.
     */
    @POST("ecapi.order.status.count")
    Observable<HttpResult<OrderStatusEntity>> getOrdersStatus();

    @POST("ecapi.order.logistics.peek")
    Observable<HttpResult<ExpressStatusEntity>> getOrdersExpress(@Body RequestBody body);

    //收货
    @POST("ecapi.order.confirm")
    Observable<HttpResult<OrderDetailEntity>> confirmOrders(@Body RequestBody body);

    //取消
    @POST("ecapi.order.cancel")
    Observable<HttpResult> cancelOrder(@Body RequestBody body);

    //删除
    @POST("ecapi.order.delete")
    Observable<HttpResult> deleteOrder(@Body RequestBody body);

    //再次购买
    @POST("ecapi.cart.batch.add")
    Observable<HttpResult> nextBuy(@Body RequestBody body);

    /**
     * Shares OrderDetailEntity with confirmOrders, so the reply to a confirmation can go through
     * the same detail handling.
     */
    @POST("ecapi.order.get")
    Observable<HttpResult<OrderDetailEntity>> getOrderDetail(@Body RequestBody body);

    /**
     * Returns CoinsEntity, the same type as sendReview in HomePageServices.
     */
    @POST("ecapi.order.review")
    Observable<HttpResult<CoinsEntity>> orderEvaluate(@Body RequestBody body);
}
