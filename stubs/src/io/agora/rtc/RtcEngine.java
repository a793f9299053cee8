// Stand-in for the Agora RTC SDK's engine: renders and transmits nothing. Engines of this process meet in
// an in-process channel registry, so that joining reports onJoinChannelSuccess, a broadcaster in the
// same channel reports onFirstRemoteVideoDecoded to the others (and theirs to it), and a broadcaster
// leaving reports onUserOffline. Events are posted to the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Simulates the engine inside this process, unlike the real SDK: no camera, capture, rendering or
 * network is used, so preview, camera, canvas and stream-type calls only record state, while
 * engines meet through the shared static channel map under the class lock.
 */
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    /** channel name -> engines in it */
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static final Random random = new Random();

    private final IRtcEngineEventHandler eventHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private VideoEncoderConfiguration encoderConfig;
    private String channel;
    private int uid;
    private boolean previewing;
    private boolean frontCamera = true;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Integer> remoteStreamTypes = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.eventHandler = handler;
    }

    /** Each call makes a new engine (two participants of a test each create one). */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appId are required");
        }
        return new RtcEngine(handler);
    }

    /** Tears down every engine of this process: all channels are emptied without events. */
    public static synchronized void destroy() {
        for (List<RtcEngine> engines : channels.values()) {
            for (RtcEngine engine : engines) {
                engine.channel = null;
            }
        }
        channels.clear();
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfig = config;
        return 0;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return ERR_INVALID_ARGUMENT;
        }
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /** streamType 0 = high, 1 = low */
    public synchronized int setRemoteVideoStreamType(int uid, int streamType) {
        if (streamType != 0 && streamType != 1) {
            return ERR_INVALID_ARGUMENT;
        }
        remoteStreamTypes.put(uid, streamType);
        return 0;
    }

    public synchronized int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public synchronized int startPreview() {
        previewing = true;
        return 0;
    }

    public synchronized int stopPreview() {
        previewing = false;
        return 0;
    }

    /** optionalUid 0 lets the engine pick one; it is reported in onJoinChannelSuccess. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (RtcEngine.class) {
            synchronized (this) {
                if (channel != null) {
                    return ERR_JOIN_CHANNEL_REJECTED;
                }
                channel = channelName;
                // The token and optionalInfo are ignored, whereas the real SDK sends the token to
                // its server for authentication; a picked uid lies in 1 to Integer.MAX_VALUE - 1.
                uid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
            }
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                channels.put(channelName, members);
            }
            final String joined = channelName;
            final int myUid = uid;
            post(this, new Runnable() {
                @Override
                public void run() {
                    eventHandler.onJoinChannelSuccess(joined, myUid, 0);
                }
            });
            for (final RtcEngine other : members) {
                if (isBroadcaster()) {
                    other.firstFrameFrom(this);
                }
                if (other.isBroadcaster()) {
                    firstFrameFrom(other);
                }
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            String left;
            synchronized (this) {
                left = channel;
                channel = null;
                remoteCanvases.clear();
                remoteStreamTypes.clear();
            }
            if (left == null) {
                return 0;
            }
            List<RtcEngine> members = channels.get(left);
            if (members == null) {
                return 0;
            }
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(left);
            }
            if (isBroadcaster()) {
                final int goneUid = uid;
                for (final RtcEngine other : members) {
                    post(other, new Runnable() {
                        @Override
                        public void run() {
                            other.eventHandler.onUserOffline(goneUid, Constants.USER_OFFLINE_QUIT);
                        }
                    });
                }
            }
        }
        return 0;
    }

    private synchronized boolean isBroadcaster() {
        return clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    /** Reports the sender's first video frame, in the sender's configured size, to this engine. */
    private void firstFrameFrom(RtcEngine sender) {
        final int senderUid = sender.uid;
        VideoEncoderConfiguration config = sender.encoderConfig;
        // The real SDK reports the size of the frame it actually decoded; here it is the sender's
        // configured size, or 640x360 when none is set, and elapsed is always 0.
        final int width = config != null ? config.dimensions.width : 640;
        final int height = config != null ? config.dimensions.height : 360;
        post(this, new Runnable() {
            @Override
            public void run() {
                eventHandler.onFirstRemoteVideoDecoded(senderUid, width, height, 0);
            }
        });
    }

    private static void post(RtcEngine target, Runnable event) {
        if (target.eventHandler != null) {
            target.mainHandler.post(event);
        }
    }
}
