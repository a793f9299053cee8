/*
 * Pairs an int type with a topic goods entity; the constructor takes the type first, and both
 * fields are public.
 */
package com.jalvivio.nhx.event;

import com.jalvivio.nhx.entity.TopicGoodsEntity;

public class RankGoodEvent {
    public int type;
    public TopicGoodsEntity topicGoodsEntity;

    public RankGoodEvent(int type, TopicGoodsEntity topicGoodsEntity) {
        this.type = type;
        this.topicGoodsEntity = topicGoodsEntity;
    }
}
