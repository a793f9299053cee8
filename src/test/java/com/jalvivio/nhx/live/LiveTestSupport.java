package com.jalvivio.nhx.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.agora.WorkerThread;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.login.LoginModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import apiserver.ApiServer;
import imserver.ChatRoomServer;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Live-room tests: camera and microphone granted, a second participant, static rooms emptied after each test. */
public abstract class LiveTestSupport extends JobTestSupport {

    @Before
    public void grantLivePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void emptyRooms() {
        // Screens still open are closed as the system would (LiveRoomActivity.isLive is static);
        // the looper is not run afterwards (a dialog left open would lay out for a destroyed screen)
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        RtcEngine.destroy();
        ChatRoomServer.reset();
    }

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** As JobTestSupport's, keeping the controller so that finished screens can be destroyed. */
    @Override
    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Runs onPause..onDestroy of the launched screens that called finish(), as the system would. */
    protected void destroyFinished() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife drops a second click posted in the same turn). */
    protected void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected void tap(android.view.View v) {
        v.performClick();
        idle();
    }

    protected static boolean shows(android.app.Dialog dialog, String text) {
        for (String t : texts(dialog.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    /** The text of the latest toast, CustomToast's (a custom view) included. */
    protected static String latestToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) return String.join(" ", texts(t.getView()));
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Answers the photo picker and the crop screen the activity opens, as a user picking and
     * cropping an image does: the picker returns a PNG's path, the crop screen writes its output.
     */
    protected void pickAndCropPhoto(Activity a) throws Exception {
        Intent picker = nextStarted(a);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writePng(photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
        Intent crop = nextStarted(a);
        writePng(new File(((android.net.Uri) crop.getParcelableExtra("xhy.images.crop.OutputUri")).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, crop); // the crop screen hands back its output uri
        idle();
    }

    private static void writePng(File f) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", f);
    }

    /** The room as the app reads it (ecapi.resident.live.info), for the "item" extra. */
    protected LiveRoomEntity room(String id) {
        HashMap<String, Object> q = new HashMap<>();
        q.put("resident_id", id);
        return RetrofitHelper.createApi(LiveServices.class).getLiveInfo(q).blockingFirst().data;
    }

    protected Intent roomIntent(Class<? extends Activity> cls, LiveRoomEntity item) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("item", item);
    }

    /** Another user in the same room: their own API token, chat client and video engine. */
    protected class Participant {
        final String token;
        final int id;
        final String name;
        final RongIMClient chat = new RongIMClient();
        final List<MessageContent> received = new ArrayList<>();
        WorkerThread video;

        Participant(String phone, String password) {
            com.jalvivio.nhx.entity.UserInfoResult r = new LoginModel().loginByPhone(phone, password).blockingFirst().data;
            token = r.token;
            id = r.user.id;
            name = r.user.nickname;
            chat.setOnReceiveMessageListener((m, left) -> received.add(m.getContent()));
            chat.open("rong-" + id, null);
        }

        void joinChat(String roomId) {
            chat.joinChatRoom(roomId, -1, null);
            idle();
        }

        /** Sends as this user, as LiveKit does for the app. */
        void say(String roomId, MessageContent msg) {
            msg.setUserInfo(new UserInfo(String.valueOf(id), name, null));
            chat.sendMessage(roomId, msg, null);
        }

        /** Joins the video channel in the given role, with the user id as uid. */
        void joinVideo(String channel, int role) {
            video = new WorkerThread(RuntimeEnvironment.getApplication());
            video.start();
            video.waitForReady();
            video.configEngine(role, new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(1280, 720),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
            video.joinChannel("key", channel, id);
        }

        /** Calls the API as this user; returns the envelope. */
        JSONObject api(String path, String json) throws Exception {
            Request req = new Request.Builder().url(server.baseUrl() + path).header(ApiServer.TOKEN_HEADER, token)
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
            return new JSONObject(new OkHttpClient().newCall(req).execute().body().string());
        }

        <T> List<T> receivedOf(Class<T> type) {
            List<T> out = new ArrayList<>();
            for (MessageContent m : received) if (type.isInstance(m)) out.add(type.cast(m));
            return out;
        }
    }

    protected static final int BROADCASTER = Constants.CLIENT_ROLE_BROADCASTER;
    protected static final int AUDIENCE = Constants.CLIENT_ROLE_AUDIENCE;
}
