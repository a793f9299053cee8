package com.jalvivio.nhx.agora;

public class ConstantApp {
    /** App id of the video service (placeholder, like BuildConfig.RONG_KEY). */
    public static final String APP_ID = "YOUR_AGORA_APP_ID";

    /** Video profiles 120p, 180p, 240p, 360p, 480p, 720p (engine profile numbers); index 2 is the default. */
    public static int[] VIDEO_PROFILES = new int[]{0, 10, 20, 30, 40, 50};
}
