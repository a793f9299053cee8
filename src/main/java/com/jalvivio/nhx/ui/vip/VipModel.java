/*
 * Turns each VIP operation into a call on a VipService client obtained from RetrofitHelper, after
 * first filling a map with the request fields. Operations that create an order, exchange, claim or
 * receive coupons, and the coin list, wrap that map with createBody. The listing operations pass
 * the raw map straight to the service method. No state is kept between calls, and createApi is
 * called again on every operation.
 */
package com.jalvivio.nhx.ui.vip;

import com.jalvivio.nhx.apis.VipService;
import com.jalvivio.nhx.retrofit.CoinsListResult;
import com.jalvivio.nhx.retrofit.CoinsResult;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.CouponsResult3;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VipModel extends VipContract.Model {


    @Override
    public Observable<HttpResult> createOrder(String birthday,String price) {
        // Capacity 2 matches the two fields put below.
        final Map<String, String> params = new HashMap<>(2);
        params.put("birthday", birthday);
        params.put("price", price);
        return RetrofitHelper.createApi(VipService.class).createOrder(createBody(params));
    }

    /**
     * @return 获取用户所有优惠券
     */
    @Override
    public Observable<HttpResult<CouponsResult>> couponsList(String page, String time) {
        final Map<String, String> params = new HashMap<>(2);
        // The page argument goes out under key per_page and time under key status.
        params.put("per_page", page);
        params.put("status", time);
        return RetrofitHelper.createApi(VipService.class).couponsList(params);
    }


    /**
     * @return 获取优惠券市场
     */
    @Override
    public Observable<HttpResult<CouponsResult>> couponsUnreceivedList() {
        // An empty map, so the service call carries no extra fields.
        Map<String, String> params = new HashMap<>(2);
        return RetrofitHelper.createApi(VipService.class).couponsUnreceivedList(params);
    }

    /**
     * @return 获取可兑换优惠券列表
     */
    @Override
    public Observable<HttpResult<CouponsResult3>> scoreToCouponsList() {
        // Object-valued to match the service signature; it is also left empty.
        Map<String, Object> params = new HashMap<>(2);
        return RetrofitHelper.createApi(VipService.class).scoreToCouponsList(params);
    }

    @Override
    public Observable<HttpResult> scoreToCoupons(String id) {
        final Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        return RetrofitHelper.createApi(VipService.class).scoreToCoupons(createBody(params));
    }

    @Override
    public Observable<HttpResult<CoinsListResult>> getCoinChangeList(String per_page, String page) {
        // Keys follow the parameter names; for example per_page "20" and page "1" give
        // {per_page=20, page=1}.
        Map<String, Object> params = new HashMap<>();
        params.put("per_page", per_page);
        params.put("page", page);
        return RetrofitHelper.createApi(VipService.class).getCoinChangeList(params);
    }

    /**
     * @param order_product 订单Id
     * @return 获取用户可使用优惠券列表
     */
    @Override
    public Observable<HttpResult<CouponsResult>> getValidCouponList(String order_product) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_product", order_product);
        return RetrofitHelper.createApi(VipService.class).getValidCouponList(params);
    }

    /**
     * 通过领取优惠券
     */
    @Override
    public Observable<HttpResult> getCoupons(String id) {
        final Map<String, String> params = new HashMap<>(2);
        // The id is sent as event_id, not as id as in scoreToCoupons and getReceivedCoupons.
        params.put("event_id", id);
        return RetrofitHelper.createApi(VipService.class).getCoupons(createBody(params));
    }


    @Override
    public Observable<HttpResult> getReceivedCoupons(String id) {
        final Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        return RetrofitHelper.createApi(VipService.class).getReceivedCoupons(createBody(params));
    }

    @Override
    public Observable<HttpResult<CoinsResult>> coinList() {
        // The empty map is still wrapped by createBody, like the other body-based calls.
        final Map<String, String> params = new HashMap<>(2);
        return RetrofitHelper.createApi(VipService.class).coinList(createBody(params));
    }


}
