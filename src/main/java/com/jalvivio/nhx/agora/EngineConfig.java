package com.jalvivio.nhx.agora;

/**
 * State of the one video session: role, own uid and the channel joined.
 */
public class EngineConfig {
    public int mClientRole;
    public int mUid;
    public String mChannel;
}
