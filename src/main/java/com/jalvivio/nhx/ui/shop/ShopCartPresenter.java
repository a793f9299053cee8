/*
 * Connects the cart screen to ShopCartModel: each method builds its parameters, hands the model's
 * Observable to addSubscriber with a BaseSubscriber, and reports the outcome through getView()
 * callbacks. The model comes from createModel and is reached as mModel. Only the list and
 * recommendation loads report failures to the view. Delete and add report only success, and update
 * reports nothing at all.
 */
package com.jalvivio.nhx.ui.shop;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ShopCartResult;

import java.util.HashMap;

public class ShopCartPresenter extends ShopCartContract.Presenter {

    @Override
    protected ShopCartContract.Model createModel() {
        return new ShopCartModel();
    }

    @Override
    public void getShopCartList() {
        addSubscriber(mModel.getShopCartList(), new BaseSubscriber<HttpResult<ShopCartResult<ShopCartItemEntity>>>() {
            @Override
            protected void onSuccess(HttpResult<ShopCartResult<ShopCartItemEntity>> result) {
                // Only the goods_groups part of the cart result reaches the view.
                getView().getShopCartSuccess(result.data.goods_groups);
            }

            @Override
            protected void onFail(String ex) {
                getView().getShopCartFail(ex);
            }
        });
    }

    @Override
    public void deleteCartGoods(final ShopCartGoodEntity entity) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", entity.id);
        addSubscriber(mModel.deleteCartGoods(map), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().deleteSuccess(entity);
            }

            @Override
            protected void onFail(String ex) {

            }
        });
    }

    @Override
    public void updateCartGoods(int goodId, int amount) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("good", goodId);
        map.put("amount", amount);
        addSubscriber(mModel.updateCartGoods(map), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {

            }

            @Override
            protected void onFail(String ex) {
            }
        });
    }

    @Override
    public void addShopCart(int goodId, int amount, String from) {
        addSubscriber(mModel.addShopCart(goodId, amount, from), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().addCartSuccess();
            }

            @Override
            protected void onFail(String ex) {

            }
        });
    }

    @Override
    public void getRecommendList() {
        // Always asks for the first page of 20 random recommendations.
        addSubscriber(mModel.getRandomRecommendList("20", "1"), new BaseSubscriber<HttpResult<GoodsListResult>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                getView().getRecommendSuccess(result.data.products);
            }

            @Override
            protected void onFail(String ex) {
                getView().getRecommendFail();
            }
        });
    }
}
