/*
 * Response payload listing TopicGoodsEntity items under products, with no paging info.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.TopicGoodsEntity;

import java.util.List;

public class TopicGoodsResult {
    public List<TopicGoodsEntity> products;
}
