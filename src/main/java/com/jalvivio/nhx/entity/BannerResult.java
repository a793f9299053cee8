/*
 * Response wrapper holding the list of TopicEntity banners.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * Banner接口
 */
public class BannerResult {
    public List<TopicEntity> banners;
}
