/*
 * Holds one planned broadcast: its title, plan_time as a long, the host's nickname and username,
 * and a channel_id string.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 预直播消息
 */
public class PreliveEntry implements Serializable{
    public String title;
    public long plan_time;
    public String nickname;
    public String username;
    public String channel_id;
}
