/*
 * Declares product calls from browsing to ordering: lists and recommendations, details, reviews,
 * shipping price checks and order submission. Price checks parse ExpressEntity and submissions
 * parse SubmitOrderResult. The cart, direct-purchase and pick-item variants each have one check
 * and one submit, so a caller matches the check to the submit of the same variant.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.ExpressEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListResult;
import com.jalvivio.nhx.retrofit.CommentsResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.SubmitOrderResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//商品
public interface GoodsServices {
    /**
     * getRecommendList and getRandomRecommendList also parse GoodsListResult, so one handler can
     * consume all three lists.
     */
    @POST("ecapi.product.list")
    Observable<HttpResult<GoodsListResult>> getGoodsList(@Body RequestBody body);

    @POST("ecapi.product.get")
    Observable<HttpResult<GoodsResult<GoodsDetailsEntity>>> getProductDetails(@Body RequestBody body);

    /**
     * This is the cart price check. getPurchaseExpress and getExpressPickType return the same
     * ExpressEntity type for the direct-purchase and pick-item variants.
     */
    @POST("ecapi.cart.checkpricenew")
    Observable<HttpResult<ExpressEntity>> getExpress(@Body RequestBody body);

    @POST("ecapi.recommend.product.list")
    Observable<HttpResult<GoodsListResult>> getRecommendList(@Body RequestBody body);

    @POST("ecapi.random.product.list")
    Observable<HttpResult<GoodsListResult>> getRandomRecommendList(@Body RequestBody body);

    /**
     * This is the cart submit, which pairs with getExpress. purchase and submitOrderPickType
     * return the same SubmitOrderResult for the other two variants.
     */
    @POST("ecapi.order.checkout_new")
    Observable<HttpResult<SubmitOrderResult>> submitOrder(@Body RequestBody body);

    @POST("ecapi.review.product.list")
    Observable<HttpResult<CommentsResult>> getCommentList(@Body RequestBody body);

   //精选采购纯商品列表（社区）
    @POST("ecapi.app.topic.products")
    Observable<HttpResult<SelectionGoodsListResult>> getSelectionGoodsList(@Body RequestBody body);

    //立即购买
    @POST("ecapi.product.purchase")
    Observable<HttpResult<SubmitOrderResult>> purchase(@Body RequestBody body);

    /**
     * This is the price check for the direct-purchase path, whose submit is purchase.
     */
    @POST("ecapi.check.purchase")
    Observable<HttpResult<ExpressEntity>> getPurchaseExpress(@Body RequestBody body);

    @POST("ecapi.pickitem.checkprice")
    Observable<HttpResult<ExpressEntity>> getExpressPickType(@Body RequestBody body);

    /**
     * This is the submit for the pick-item path, which pairs with getExpressPickType above.
     */
    @POST("ecapi.pickitem.checkout")
    Observable<HttpResult<SubmitOrderResult>> submitOrderPickType(@Body RequestBody body);
}
