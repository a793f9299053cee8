/*
 * Wrapper holding the followed users as a list of RecommendEntity.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 关注列表实体
 */
public class FollowListEntity {

    public List<RecommendEntity> follows;
}
