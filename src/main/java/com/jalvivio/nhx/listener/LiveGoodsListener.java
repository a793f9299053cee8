package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.LiveGoodsEntity;

/**
 * leftClick also passes an index, while rightClick passes only the entity.
 */
public interface LiveGoodsListener {

    void leftClick(LiveGoodsEntity goodsEntity, int index);

    void rightClick(LiveGoodsEntity goodsEntity);
}
