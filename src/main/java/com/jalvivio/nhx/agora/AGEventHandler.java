package com.jalvivio.nhx.agora;

/**
 * Video engine events the live screens listen to (via MyEngineEventHandler). Called on any thread.
 */
public interface AGEventHandler {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);
}
