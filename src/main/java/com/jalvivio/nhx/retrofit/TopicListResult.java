package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.TopicEntity;

import java.util.List;

/**
 * Response payload listing TopicEntity items under the key topic.
 */
public class TopicListResult {
    public List<TopicEntity> topic;
}
