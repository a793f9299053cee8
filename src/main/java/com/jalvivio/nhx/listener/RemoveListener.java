package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.ShopCartGoodEntity;

/**
 * onChangeGoods passes an id and an amount, not the entity.
 */
public interface RemoveListener {

    void onRemoveGoods(ShopCartGoodEntity entity);

    void onChangeGoods(int goodsId, int amount);
}
