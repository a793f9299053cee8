/*
 * Base for live-streaming screens built on the application's Agora worker thread. Creation first
 * requires a stored user; without one, the activity opens login and finishes. Otherwise it checks
 * audio, camera and storage permissions and calls initViewAndData either at once or after
 * PermissionsActivity reports back. The engine, its config and its event handler are all reached
 * through App's WorkerThread, and this activity registers itself with that handler. The back key
 * goes to the subclass's onBackKeyPressed instead of the default handling.
 */
package com.jalvivio.nhx.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.jalvivio.nhx.agora.AGEventHandler;
import com.jalvivio.nhx.agora.ConstantApp;
import com.jalvivio.nhx.agora.EngineConfig;
import com.jalvivio.nhx.agora.MyEngineEventHandler;
import com.jalvivio.nhx.agora.WorkerThread;
import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.permission.PermissionsChecker;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

public abstract class BaseLivingActivity extends BaseActivity implements AGEventHandler, Handler.Callback {
    private static final int LIVING_PERMISSION = 201;
    protected int keyHeight = 0;
    private String[] permission = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    protected UserDetailEntity userInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoEntity = UserHelper.getUserInfo(this);
        // Without a stored user, none of the later steps run: keyHeight stays 0 and no event
        // handler is registered.
        if (userInfoEntity == null) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            checkPermissions();
            // One third of the screen height; for example, 1920 px gives 640.
            keyHeight = DisplayUtils.getScreenHeight(this) / 3;
            event().addEventHandler(this);
        }
    }

    private void checkPermissions() {
        PermissionsChecker mChecker = new PermissionsChecker(this);
        // When permissions are missing, initViewAndData waits for onActivityResult with request
        // code 201. Otherwise it runs inside onCreate, before BaseActivity's onPostCreate calls
        // initViews and initData.
        if (mChecker.lacksPermissions(permission)) {
            PermissionsActivity.startActivityForResult(this, LIVING_PERMISSION, permission);
        } else {
            initViewAndData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LIVING_PERMISSION:
                // 0 表示权限已授予
                if (resultCode == 0) {
                    initViewAndData();
                } else {
                    // Any nonzero result finishes the activity.
                    finish();
                }
                break;
            default:
                break;
        }

    }

    protected RtcEngine rtcEngine() {
        // The cast requires the application class to be App; each accessor below goes through the
        // same WorkerThread.
        App app = ((App) getApplication());
        return app.getWorkerThread().getRtcEngine();
    }

    protected final WorkerThread worker() {
        return ((App) getApplication()).getWorkerThread();
    }

    protected final EngineConfig config() {
        return ((App) getApplication()).getWorkerThread().getEngineConfig();
    }

    protected final MyEngineEventHandler event() {
        return ((App) getApplication()).getWorkerThread().eventHandler();
    }

    protected void doConfigEngine(int cRole) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int vProfile = pref.getInt("pref_profile_index", 2);
        if (vProfile > ConstantApp.VIDEO_PROFILES.length - 1)
            vProfile = 2;
        int vProfileValue = ConstantApp.VIDEO_PROFILES[vProfile];

        // The encoder settings are fixed at 1280x720, 30 fps and adaptive orientation; only the
        // client role passed in varies between calls.
        VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions(1280, 720);
        worker().configEngine(cRole, new VideoEncoderConfiguration(videoDimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
    }

    protected boolean isBroadcaster() {
        return config().mClientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }


    public void showLoading(String message) {
        showBaseLoading(message);
    }

    public void hideLoading() {
        hideBaseLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips the superclass key handling and goes to onBackKeyPressed instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void initViewAndData();

    protected abstract void onBackKeyPressed();
}
