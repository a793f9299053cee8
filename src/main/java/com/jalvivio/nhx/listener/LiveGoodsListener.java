package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.LiveGoodsEntity;

/**
 * leftClick also passes an amount, while rightClick passes only the entity.
 */
public interface LiveGoodsListener {

    void leftClick(LiveGoodsEntity goodsEntity, int amount);

    void rightClick(LiveGoodsEntity goodsEntity);
}
