/*
 * Turns shopping-cart and ordering requests into Retrofit calls: each method gets a fresh service
 * proxy from RetrofitHelper, ShopCartServices for cart contents and GoodsServices for orders,
 * freight and recommendations, and returns its Observable unsubscribed, so nothing is sent until a
 * caller such as ShopCartPresenter subscribes. Map parameters go through the inherited createBody
 * rather than being sent as they are. The last two methods build their maps from plain arguments.
 */
package com.jalvivio.nhx.ui.shop;

import android.text.TextUtils;

import com.jalvivio.nhx.apis.GoodsServices;
import com.jalvivio.nhx.apis.ShopCartServices;
import com.jalvivio.nhx.entity.ExpressEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.retrofit.ShopCartResult;
import com.jalvivio.nhx.retrofit.SubmitOrderResult;

import io.reactivex.Observable;

import java.util.HashMap;

public class ShopCartModel extends ShopCartContract.Model {
    @Override
    public Observable<HttpResult<ShopCartResult<ShopCartItemEntity>>> getShopCartList() {
        return RetrofitHelper.createApi(ShopCartServices.class).getShopCartList();
    }

    @Override
    public Observable<HttpResult<SubmitOrderResult>> submitOrder(HashMap<String, Object> hashMap) {
        // The caller's map is converted by createBody before it is sent, and every map-taking
        // method here follows that same path.
        return RetrofitHelper.createApi(GoodsServices.class).submitOrder(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<SubmitOrderResult>> submitOrderPickType(HashMap<String, Object> param) {
        return RetrofitHelper.createApi(GoodsServices.class).submitOrderPickType(createBody(param));
    }

    @Override
    public Observable<HttpResult<ExpressEntity>> getExpress(HashMap<String, Object> hashMap) {
        return RetrofitHelper.createApi(GoodsServices.class).getExpress(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<ExpressEntity>> getExpressPickType(HashMap<String, Object> hashMap) {
        return RetrofitHelper.createApi(GoodsServices.class).getExpressPickType(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<ExpressEntity>> getPurchaseExpress(HashMap<String, Object> hashMap) {
        return RetrofitHelper.createApi(GoodsServices.class).getPurchaseExpress(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult<SubmitOrderResult>> purchase(HashMap<String, Object> hashMap) {
        return RetrofitHelper.createApi(GoodsServices.class).purchase(createBody(hashMap));
    }

    @Override
    public Observable<HttpResult> deleteCartGoods(HashMap<String, Integer> param) {
        return RetrofitHelper.createApi(ShopCartServices.class).deleteCartGoods(createBody(param));
    }

    @Override
    public Observable<HttpResult> updateCartGoods(HashMap<String, Integer> param) {
        return RetrofitHelper.createApi(ShopCartServices.class).updateCartGoods(createBody(param));
    }

    @Override
    public Observable<HttpResult> addShopCart(int goodId, int amount, String from) {
        // The add request carries the keys product, amount and from, and the capacity of 3 matches
        // those three entries.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("product", goodId);
        map.put("amount", amount);
        map.put("from", from);
        return RetrofitHelper.createApi(ShopCartServices.class).addShopCart(createBody(map));
    }

    @Override
    public Observable<HttpResult<GoodsListResult>> getRandomRecommendList(String num, String page) {
        HashMap<String, Object> map = new HashMap<>();
        // Paging is sent only with a count. If num is null or empty the body is an empty map and
        // page is dropped even when given. ShopCartPresenter passes ("20", "1") and so sends num
        // 20 and page 1.
        if (!TextUtils.isEmpty(num)) {
            map.put("num", num);
            map.put("page", page);
        }
        return RetrofitHelper.createApi(GoodsServices.class).getRandomRecommendList(createBody(map));
    }
}
