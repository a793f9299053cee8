package com.jalvivio.nhx.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jalvivio.nhx.BuildConfig;
import com.jalvivio.nhx.agora.WorkerThread;
import com.jalvivio.nhx.rongcloud.LiveKit;
import com.umeng.socialize.UMShareAPI;

public class App extends Application {
    public static Context mContext;

    private WorkerThread mWorkerThread;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        initFresco();
        // 融云：聊天室客户端与自定义消息
        LiveKit.init(this, BuildConfig.RONG_KEY);
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
        UMShareAPI.get(this);
    }

    /**
     * Fresco loads its native libraries through SoLoader, which reads nativeLibraryDir. Some hosts
     * (Robolectric) leave it null, so a private app dir stands in.
     */
    private void initFresco() {
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = getDir("lib", Context.MODE_PRIVATE).getAbsolutePath();
        }
        // Fresco's Java paths (memory chunks, transcoder): its native libraries are missing on a JVM host.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .experiment().setNativeCodeDisabled(true).build());
    }

    /**
     * The video engine's worker, created and started on first use; ready when returned.
     */
    public synchronized WorkerThread getWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(getApplicationContext());
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
        return mWorkerThread;
    }
}
