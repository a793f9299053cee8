/*
 * Declares the data operations the VIP screens use: creating an order, listing, claiming and
 * exchanging coupons, and reading coin balance and history. Each operation returns an RxJava
 * Observable of an HttpResult. The nested abstract Model extends BaseModel, so VipModel can call
 * createBody without defining it.
 */
package com.jalvivio.nhx.ui.vip;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.retrofit.CoinsListResult;
import com.jalvivio.nhx.retrofit.CoinsResult;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.CouponsResult3;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

public interface VipContract {

    abstract class Model extends BaseModel {

        /**
         * The untyped HttpResult gives callers only the response envelope, with no payload type.
         */
        public abstract Observable<HttpResult> createOrder(String birthday,String price);

        /**
         * @param page     每页数量
         * @param time     状态
         */
        public abstract Observable<HttpResult<CouponsResult>> couponsList(String page, String time);


        /**
         * @return 未领取的优惠券列表
         */
        public abstract Observable<HttpResult<CouponsResult>> couponsUnreceivedList();


        /**
         * @return 可兑换的优惠券列表
         */
        public abstract Observable<HttpResult<CouponsResult3>> scoreToCouponsList();



        /**
         * @param id 优惠券id
         * @return 通过兑换券
         */
        public abstract Observable<HttpResult> scoreToCoupons(String id);


        /**
         * Both values are passed through as strings; VipModel sends them under the keys per_page
         * and page.
         */
        public abstract Observable<HttpResult<CoinsListResult>> getCoinChangeList(String per_page, String page);


        /**
         * @return 获取用户可使用优惠券列表
         */
        public abstract Observable<HttpResult<CouponsResult>> getValidCouponList(String order_product);


        /**
         * @return 通过领取优惠券
         */
        public abstract Observable<HttpResult>getCoupons(String id);

        /**
         * Takes a coupon id, which VipModel sends under key id, while getCoupons sends its id as
         * event_id.
         */
        public abstract Observable<HttpResult> getReceivedCoupons(String id);


        public abstract Observable<HttpResult<CoinsResult>> coinList();

    }

}
