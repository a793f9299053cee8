/*
 * Drives the anchor's path from the hub to a live broadcast. goLive logs in as the anchor, taps
 * start in LivePreviewActivity, launches BroadCastActivity with the intent the hub started, and
 * waits out the start dialog's countdown before any test acts. A viewer participant then joins by
 * chat and direct API calls, or by the video engine, and each test checks both sides: chat lines
 * both ways, the audience count, the more-menu toggles on the application's WorkerThread, and the
 * end of the broadcast reaching the viewer and the server.
 */
package com.jalvivio.nhx.live;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.agora.AGEventHandler;
import com.jalvivio.nhx.agora.WorkerThread;
import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.rongcloud.message.ChatMessage;
import com.jalvivio.nhx.ui.live.BroadCastActivity;
import com.jalvivio.nhx.ui.live.LivePreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's side: LivePreviewActivity -> LiveContentFragment -> BroadCastActivity, with a viewer in the room. */
public class BroadcastTest extends LiveTestSupport {

    /** Carol opens her hub, starts the broadcast and counts down. */
    private BroadCastActivity goLive() {
        login("13800000003", "carol123");
        LivePreviewActivity hub = launch(LivePreviewActivity.class);
        waitUntil("the room in the hub", () -> shows(hub, "换季护肤好物直播"));
        tap(hub, R.id.tv_start);
        // The hub only starts the intent; the test launches BroadCastActivity with it itself.
        Intent next = nextStarted(hub);
        BroadCastActivity b = launch(BroadCastActivity.class, next);
        // The countdown dialog is already up at launch; the overlay hint appears only after it
        // closes, and that is the state every test starts from.
        Dialog start = ShadowDialog.getLatestDialog();
        tap(start.findViewById(R.id.btn_start));
        waitUntil("the countdown to end and the overlay to show", () -> !start.isShowing() && shows(b, b.getString(R.string.live_say_something)));
        return b;
    }

    /**
     * The same three steps a user takes: open the input bar, fill it, send.
     */
    private void say(BroadCastActivity b, String text) {
        tap(b, R.id.img_input);
        ((EditText) b.findViewById(R.id.edt_send_input)).setText(text);
        tap(b, R.id.btn_send);
    }

    @Test
    public void anchorGoesLiveAndChatsWithAViewer() throws Exception {
        BroadCastActivity b = goLive();
        Participant alice = new Participant("13800000001", "alice123");
        // The viewer has no screen of her own: she joins the chat room to receive lines and calls
        // the join API directly, and the anchor's screen then shows her name with the join notice.
        alice.joinChat("201");
        alice.api("liveapi.live.join", "{\"channel_id\":\"201\"}");
        waitUntil("the join notice on the anchor's screen", () -> shows(b, "Alice") && shows(b, b.getString(R.string.live_tips_join)));

        say(b, "欢迎新朋友");
        waitUntil("the viewer gets the anchor's line", () -> !alice.receivedOf(ChatMessage.class).isEmpty());
        ChatMessage got = alice.receivedOf(ChatMessage.class).get(0);
        assertEquals("欢迎新朋友", got.getMessage());
        assertEquals("Carol", got.getUserInfo().getName());
        alice.say("201", new ChatMessage("主播好"));
        waitUntil("the anchor sees the viewer's line", () -> shows(b, "主播好") && shows(b, "欢迎新朋友"));

        // The audience count reads 1 after the viewer's join call and drops to 0 after her leave
        // call.
        TextView audience = b.findViewById(R.id.tv_total_num);
        assertEquals("1", audience.getText().toString());
        alice.api("liveapi.live.leave", "{\"channel_id\":\"201\"}");
        waitUntil("the leave on the anchor's screen", () -> "0".equals(audience.getText().toString()));
    }

    @Test
    public void anchorUsesCameraAndBeautyThenEndsAndTheViewerIsTold() throws Exception {
        BroadCastActivity b = goLive();
        Participant alice = new Participant("13800000001", "alice123");
        // Collects the uids the viewer's engine reports as gone; the test waits for 3, the
        // anchor's uid.
        List<Integer> offline = new ArrayList<>();
        alice.joinVideo("201", AUDIENCE);
        alice.video.eventHandler().addEventHandler(new AGEventHandler() {
            public void onFirstRemoteVideoDecoded(int uid, int w, int h, int e) { }
            public void onJoinChannelSuccess(String channel, int uid, int e) { }
            public void onUserOffline(int uid, int reason) { offline.add(uid); }
        });

        // isBeauty lives on the application's WorkerThread, so the toggles below are checked there
        // and not on the screen.
        WorkerThread worker = ((App) b.getApplication()).getWorkerThread();
        tap(b, R.id.img_more);
        // The same popup instance shows on each tap of img_more, so one reference serves all three
        // openings below.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(more.getContentView().findViewById(R.id.cb_beauty));
        assertTrue(worker.isBeauty);
        tap(b, R.id.img_more);
        assertTrue(more.isShowing());
        // Switching the camera also dismisses the menu.
        tap(more.getContentView().findViewById(R.id.tv_switch));
        assertFalse(more.isShowing());
        tap(b, R.id.img_more);
        tap(more.getContentView().findViewById(R.id.llayout_beauty)); // the row toggles it back
        assertFalse(worker.isBeauty);

        // Closing asks for confirmation, and tv_left confirms it.
        tap(b, R.id.img_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        waitUntil("the broadcast to end", b::isFinishing);
        // The viewer's offline event is awaited only after the finished screen has run through
        // pause, stop and destroy.
        destroyFinished();
        waitUntil("the viewer to be told", () -> offline.contains(3));
        assertEquals(1, room("201").live_status); // no longer live on the server
    }
}
