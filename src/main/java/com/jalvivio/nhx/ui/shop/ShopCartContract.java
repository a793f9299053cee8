/*
 * Sets out the MVP roles for the shopping cart and ordering screens. The Model holds network
 * operations, and each one returns an Rx Observable of an HttpResult. The two presenters build on
 * BasePresenter with that same Model type. The two view interfaces are what those presenters
 * report back to. Presenter and View cover the cart list, and ShopCartFragment implements View.
 * OrderPresenter and OrderView cover order confirmation: freight lookup and order submission, for
 * both cart checkout and direct purchase.
 */
package com.jalvivio.nhx.ui.shop;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.ExpressEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ShopCartResult;
import com.jalvivio.nhx.retrofit.SubmitOrderResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface ShopCartContract {
    /**
     * Request fields travel in HashMap params. Cart delete and update use Integer values, while
     * freight and order calls use Object values, so mixed field types fit in one map.
     */
    abstract class Model extends BaseModel {
        /**
         * 删除购物车商品
         */
        public abstract Observable<HttpResult> deleteCartGoods(HashMap<String, Integer> params);

        /**
         * 增加购物车
         */
        public abstract Observable<HttpResult> addShopCart(int goodsId, int amount, String source);

        /**
         * 修改购物车
         */
        public abstract Observable<HttpResult> updateCartGoods(HashMap<String, Integer> params);

        /**
         * 购物车列表
         */
        public abstract Observable<HttpResult<ShopCartResult<ShopCartItemEntity>>> getShopCartList();

        /**
         * 随机获取商品列表
         */
        public abstract Observable<HttpResult<GoodsListResult>> getRandomRecommendList(String pageNum, String pageSize);

        /**
         * The freight lookups for cart checkout, direct purchase and pick type all yield the same
         * ExpressEntity shape.
         */
        public abstract Observable<HttpResult<ExpressEntity>> getExpress(HashMap<String, Object> params);

        //直接购买获取运费
        public abstract Observable<HttpResult<ExpressEntity>> getPurchaseExpress(HashMap<String, Object> params);

        public abstract Observable<HttpResult<ExpressEntity>> getExpressPickType(HashMap<String, Object> params);

        /**
         * The three order submissions (pick type, direct purchase, cart order) share
         * SubmitOrderResult as their payload.
         */
        public abstract Observable<HttpResult<SubmitOrderResult>> submitOrderPickType(HashMap<String, Object> params);

        public abstract Observable<HttpResult<SubmitOrderResult>> purchase(HashMap<String, Object> params);

        public abstract Observable<HttpResult<SubmitOrderResult>> submitOrder(HashMap<String, Object> params);
    }

    /**
     * Callers pass entities or ids here rather than request maps. deleteCartGoods takes the whole
     * ShopCartGoodEntity so it matches View.deleteSuccess, which gives that same entity back;
     * ShopCartFragment then uses it to remove the row from its adapter.
     */
    abstract class Presenter extends BasePresenter<View, ShopCartContract.Model> {
        /**
         * 删除购物车商品
         *
         * @param entity 商品信息
         */
        public abstract void deleteCartGoods(ShopCartGoodEntity entity);

        /**
         * 增加购物车
         */
        public abstract void addShopCart(int goodsId, int amount, String source);

        /**
         * 修改购物车
         */
        public abstract void updateCartGoods(int goodsId, int amount);

        /**
         * 购物车列表
         */
        public abstract void getShopCartList();

        /**
         * 获取推荐列表
         */
        public abstract void getRecommendList();
    }

    /**
     * Success callbacks pass lists that replace or extend what the screen shows. getShopCartFail
     * carries a tip string, which ShopCartFragment shows as a toast. getRecommendFail carries
     * nothing.
     */
    interface View extends BaseView {
        void deleteSuccess(ShopCartGoodEntity entity);

        void getShopCartSuccess(List<ShopCartItemEntity> list);

        void getRecommendSuccess(List<GoodsListEntity> result);

        void getRecommendFail();

        void getShopCartFail(String tip);

        /**
         * No payload comes back; ShopCartFragment responds by reloading the whole cart.
         */
        void addCartSuccess();
    }

    /**
     * submitOrder takes the cart entry, the goods details and an ID-card value. purchase instead
     * takes a goods id and an amount, and has no ID-card argument.
     */
    abstract class OrderPresenter extends BasePresenter<OrderView, ShopCartContract.Model> {
        public abstract void getExpress(ShopCartItemEntity entity, AddressItem item, String pickType);

        public abstract void submitOrder(ShopCartItemEntity entity, GoodsDetailsEntity goodsDetailsEntity, AddressItem item, ExpressEntity expressEntity, HashMap<String, Object> paramMap, String userName, String userMobile, String userIdcard);

        //直接购买获取运费
        public abstract void getPurchaseExpress(GoodsDetailsEntity entity, AddressItem item, int amount, String pickType);

        public abstract void purchase(int goodsId, int amount, AddressItem item, ExpressEntity expressEntity, HashMap<String, Object> paramMap, String userName, String userMobile);
    }

    /**
     * Every order failure arrives through showFail as a single tip string.
     */
    interface OrderView extends BaseView {
        void getExpressSuccess(ExpressEntity expressEntity);

        void submitOrderSuccess(SubmitOrderResult result);

        void showFail(String tip);
    }
}
