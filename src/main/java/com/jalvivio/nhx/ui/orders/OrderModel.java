/*
 * Turns each order action into a request against the remote API. Most methods put their parameters
 * into a HashMap, convert it with createBody and return the Observable from a service created by
 * RetrofitHelper.createApi. The presenters subscribe to that Observable through addSubscriber. The
 * image upload skips createBody and hands multipart parts straight to SettingService. Every method
 * creates its service on each call and keeps no state.
 */
package com.jalvivio.nhx.ui.orders;

import com.jalvivio.nhx.apis.GoodsServices;
import com.jalvivio.nhx.apis.OrderServices;
import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.OrderDetailEntity;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.retrofit.OrdersStatus;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class OrderModel extends OrderContract.Model {

    /**
     * The map arrives already filled by OrderPresenter with page, per_page and an optional status.
     */
    @Override
    public Observable<HttpResult<OrdersStatus>> getOrders(HashMap<String, Integer> map) {
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.getOrderList(createBody(map));
    }

    @Override
    public Observable<HttpResult> cancelOrder(long order, int reason) {
        // Initial capacities are only sizing hints; the map grows if more keys are put.
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("order", order);
        map.put("reason", reason);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.cancelOrder(createBody(map));
    }

    @Override
    public Observable<HttpResult> deleteOrder(long order, int reason) {
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("order", order);
        map.put("reason", reason);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.deleteOrder(createBody(map));
    }

    @Override
    public Observable<HttpResult<OrderDetailEntity>> getOrderDetail(long order) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("order", order);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.getOrderDetail(createBody(map));
    }

    @Override
    public Observable<HttpResult<ExpressStatusEntity>> getOrderExpress(long order) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("order", order);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.getOrdersExpress(createBody(map));
    }

    @Override
    public Observable<HttpResult<OrderDetailEntity>> confirmOrders(long order) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("order", order);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.confirmOrders(createBody(map));
    }

    /**
     * The goods string is sent under the "product" key.
     */
    @Override
    public Observable<HttpResult> nextBuy(String product) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("product", product);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.nextBuy(createBody(map));
    }

    @Override
    public Observable<HttpResult<CoinsEntity>> orderEvaluate(long order, String review, boolean isAnonymous, String photosJson) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("order", order);
        // The flag is sent as an integer, 1 for anonymous and 0 otherwise.
        map.put("is_anonymous", isAnonymous ? 1 : 0);
        // review is the JSON array of OrderReview objects built by the evaluate screen.
        map.put("review", review);
        // The uploaded photos' JSON list; empty when none were picked.
        map.put("photos", photosJson);
        OrderServices orderServices = RetrofitHelper.createApi(OrderServices.class);
        return orderServices.orderEvaluate(createBody(map));
    }

    /**
     * Parts are passed as built in OrderEvaluatePresenter.createImageBody, each under the
     * "image_file[]" field.
     */
    @Override
    public Observable<ImageUploadResult<ImageListEntity>> uploadImageMore(List<MultipartBody.Part> parts) {
        SettingService settingService = RetrofitHelper.createApi(SettingService.class);
        return settingService.uploadImageMore(parts);
    }

    @Override
    public Observable<HttpResult<GoodsResult<GoodsDetailsEntity>>> getGoodsDetails(int goodsId) {
        HashMap<String, Object> map = new HashMap<>(1);
        // The goods id travels under the "product" key to the goods service rather than the order
        // service.
        map.put("product", goodsId);
        GoodsServices goodsService = RetrofitHelper.createApi(GoodsServices.class);
        return goodsService.getProductDetails(createBody(map));
    }
}
