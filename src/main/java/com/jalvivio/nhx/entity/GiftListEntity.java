/*
 * Wrapper holding the gift list as GiftEntity items.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 礼物列表实体
 */
public class GiftListEntity {
    public List<GiftEntity> gift_list;
}
