package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.ShopCartGoodEntity;

/**
 * onChangeGoods passes a position and a count, not the entity.
 */
public interface RemoveListener {

    void onRemoveGoods(ShopCartGoodEntity entity);

    void onChangeGoods(int itemPos, int goodsNum);
}
