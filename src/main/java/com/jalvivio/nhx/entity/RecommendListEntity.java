/*
 * Wraps the list of recommended users, each a RecommendEntity carrying its own RankEntity.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class RecommendListEntity {

    public List<RecommendEntity> recommend;
}
