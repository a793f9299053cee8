/*
 * Serializable live room record that gathers status, times, audience and gift figures, the host
 * user, images, a pre-live entry and linked goods.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class LiveRoomEntity implements Serializable {

    public String title;
    public String description;

    public String alias;
    public int live_current_audience;

    public int live_highest_audience;
    public String nickname;
    public String agora_id;

    public int live_status;     //2 未开播 3开播直播 1 回看
    /**
     * The start and end times are longs, but updated_at, created_at and last_live_time below are
     * strings.
     */
    public long live_start_time;
    public long live_end_time;

    public int praise_count;
    public String gift_income;
    public String mp4url;

    public long mp4_seconds;
    public UserDetailEntity users;
    public PhotoEntity photo;
    public CoverImage cover_image;
    public PreliveEntry prelive;


    public List<LiveGoodsEntity> relation_goods;
    public String channel_id;
    public String channel_key;

    public String resident_id;
    public String last_live_time;
    public long plan_time;
    public String is_edit;

    public String updated_at;
    public String created_at;

    public int is_follow;
    public int is_collect;


    /**
     * An inner class, so serializing a cover image also writes its owning LiveRoomEntity.
     */
    public class CoverImage implements Serializable {
        public String thumb;
        public String large;
    }
}
