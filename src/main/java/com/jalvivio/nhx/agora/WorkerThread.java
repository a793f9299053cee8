package com.jalvivio.nhx.agora;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Owns the video engine. The thread only builds the engine (off the UI thread); the calls below
 * then go straight to the engine, which posts its events to MyEngineEventHandler on the main thread.
 */
public class WorkerThread extends Thread {
    private final Context mContext;
    private final EngineConfig mEngineConfig = new EngineConfig();
    private final MyEngineEventHandler mEngineEventHandler = new MyEngineEventHandler();
    private RtcEngine mRtcEngine;
    private boolean mReady;

    /** Beauty filter state, flipped by enable/disablePreProcessor (the stand-in engine draws nothing). */
    public boolean isBeauty;

    public WorkerThread(Context context) {
        super("WorkerThread");
        mContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        RtcEngine engine = RtcEngine.create(mContext, ConstantApp.APP_ID, mEngineEventHandler.mRtcEventHandler);
        synchronized (this) {
            mRtcEngine = engine;
            mReady = true;
            notifyAll();
        }
    }

    /** Blocks until run() has built the engine. */
    public synchronized void waitForReady() {
        while (!mReady) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public void configEngine(int cRole, VideoEncoderConfiguration config) {
        mEngineConfig.mClientRole = cRole;
        getRtcEngine().setClientRole(cRole);
        getRtcEngine().setVideoEncoderConfiguration(config);
    }

    public void preview(boolean start, SurfaceView view, int uid) {
        if (start) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            getRtcEngine().startPreview();
        } else {
            getRtcEngine().stopPreview();
        }
    }

    /** The result arrives as onJoinChannelSuccess(channel, uid, ..). */
    public void joinChannel(String channelKey, String channel, int uid) {
        if (getRtcEngine().joinChannel(channelKey, channel, "", uid) == 0) {
            mEngineConfig.mChannel = channel;
        }
    }

    /** Leaves whatever channel is joined; harmless when none is (channel may be null). */
    public void leaveChannel(String channel) {
        getRtcEngine().leaveChannel();
        mEngineConfig.mChannel = null;
    }

    public void enablePreProcessor() {
        isBeauty = true;
    }

    public void disablePreProcessor() {
        isBeauty = false;
    }
}
