package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.ShopCartGoodEntity;

/**
 * onGoodsNumChange passes the cart row id and the new amount.
 */
public interface ShopCartSelectListener {
    void onGoodsSelect();

    void onGoodsRemove(ShopCartGoodEntity goodEntity);

    void onGoodsNumChange(int cartGoodsId, int amount);
}
