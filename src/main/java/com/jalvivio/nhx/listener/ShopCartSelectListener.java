package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.ShopCartGoodEntity;

/**
 * onGoodsNumChange passes the position and the maximum buy count.
 */
public interface ShopCartSelectListener {
    void onGoodsSelect();

    void onGoodsRemove(ShopCartGoodEntity goodEntity);

    void onGoodsNumChange(int goodsPos, int goodsMaxBuyNum);
}
