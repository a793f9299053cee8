/*
 * Screens register AGEventHandlers here, and the engine is given mRtcEventHandler. Each of its
 * three overrides loops over the current handlers and forwards the call with its arguments
 * unchanged.
 */
package com.jalvivio.nhx.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the engine's events and passes each to every registered AGEventHandler.
 */
public class MyEngineEventHandler {
    /**
     * Copy-on-write iteration walks a snapshot, so a handler may remove itself during a callback
     * without error. addIfAbsent keeps one entry per handler, so registering twice does not double
     * the events.
     */
    private final CopyOnWriteArrayList<AGEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addEventHandler(AGEventHandler handler) {
        mHandlers.addIfAbsent(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        mHandlers.remove(handler);
    }

    /**
     * Package-private so that WorkerThread can pass it to RtcEngine.create.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (AGEventHandler handler : mHandlers) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (AGEventHandler handler : mHandlers) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (AGEventHandler handler : mHandlers) {
                handler.onUserOffline(uid, reason);
            }
        }
    };
}
