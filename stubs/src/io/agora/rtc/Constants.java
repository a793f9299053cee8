// Stand-in for the Agora RTC SDK: the constants the app passes to the engine.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    /** onUserOffline reason: the user left the channel. */
    public static final int USER_OFFLINE_QUIT = 0;
}
