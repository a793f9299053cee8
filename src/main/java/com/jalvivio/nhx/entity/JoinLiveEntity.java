/*
 * Live room join result: user_id and channel_id are strings, alongside a channel key, a follow
 * flag, audience and diamond counts, welcome text and a status.
 */
package com.jalvivio.nhx.entity;

public class JoinLiveEntity {

    /**
     * user_id : 10060-393114335
     * channel_id : 393114335
     * channel_key : ChannelKey.CHANNEL_KEY_DEFAULT
     */

    public String user_id;
    public String channel_id;
    public String channel_key;
    public boolean is_follow;       //是否已关注
    public int audience_count;      //观众数量
    public String welcome_message;      //进入直播间提示
    public int earn_diamond;        //打赏钻石数量
    public String status;            //直播或预告
}
