/*
 * Drives the viewer screen end to end against the test API server and chat server. Each test that
 * needs a live room first calls watch: a second participant logged in as the anchor joins room
 * 201's video channel as broadcaster and its chat room, then the viewer logs in and launches
 * AudienceActivity with the room read from the server. The tests act through taps and check the
 * effect from both sides: the messages the anchor participant received, and the store's balances,
 * cart, follows and collects. The room-not-live test skips watch and opens room 202, which no
 * participant has joined.
 */
package com.jalvivio.nhx.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.rongcloud.message.ChatMessage;
import com.jalvivio.nhx.rongcloud.message.GiftMessage;
import com.jalvivio.nhx.rongcloud.message.JoinMessage;
import com.jalvivio.nhx.rongcloud.message.LeaveMessage;
import com.jalvivio.nhx.rongcloud.message.LikesMessage;
import com.jalvivio.nhx.rongcloud.message.NotificationMessage;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.live.AudienceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer in a room (AudienceActivity) while Carol, the anchor, broadcasts from room 201. */
public class AudienceTest extends LiveTestSupport {

    /**
     * Set by watch, so only tests that called watch may read it; the others leave it null.
     */
    private Participant carol;

    /** Carol is on air and in the chat room; the logged-in viewer opens her room. */
    private AudienceActivity watch(String phone, String password) {
        carol = new Participant("13800000003", "carol123");
        // The anchor joins both the video channel and the chat room before the viewer launches, so
        // tests can check her video on the viewer's screen and the messages the viewer sends her.
        carol.joinVideo("201", BROADCASTER);
        carol.joinChat("201");
        // Logging in before launch makes the screen start as this viewer.
        login(phone, password);
        AudienceActivity a = launch(AudienceActivity.class, roomIntent(AudienceActivity.class, room("201")));
        // watch returns only once the welcome line is on screen, so callers start from a joined
        // room.
        waitUntil("the welcome line", () -> shows(a, "欢迎来到直播间"));
        return a;
    }

    @Test
    public void viewerWatchesAndLeaves() {
        AudienceActivity a = watch("13800000001", "alice123");
        // The anchor's stream shows as a child view added to videoLayout; zero children means no
        // remote video yet.
        waitUntil("the anchor's video", () -> a.videoLayout.getChildCount() > 0);
        // Exactly one join message reaches the anchor, and it carries the viewer's display name.
        waitUntil("the anchor hears of the join", () -> carol.receivedOf(JoinMessage.class).size() == 1);
        assertEquals("Alice", carol.receivedOf(JoinMessage.class).get(0).attend_name);
        assertTrue(shows(a, "Carol"));

        // Closing finishes the screen, and the leave reaches the anchor as a single LeaveMessage.
        tap(a, R.id.img_close);
        waitUntil("the viewer to leave", a::isFinishing);
        waitUntil("the anchor hears of the leave", () -> carol.receivedOf(LeaveMessage.class).size() == 1);
    }

    @Test
    public void viewerIsToldWhenTheAnchorGoesOffline() {
        AudienceActivity a = watch("13800000001", "alice123");
        waitUntil("the anchor's video", () -> a.videoLayout.getChildCount() > 0);
        // The anchor leaving the video channel is what the viewer's screen must answer with the
        // live-end dialog.
        carol.video.leaveChannel(null);
        // getLatestDialog can be null or an older dialog, so the wait needs it both showing and
        // carrying the end title.
        waitUntil("the end notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog(), a.getString(R.string.live_end_title)));
        // tv_left is the dialog button that closes the viewer screen, as the assertion after it
        // checks.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRoomNotLiveCannotBeJoined() {
        login("13800000001", "alice123");
        // No participant has joined room 202's channel, and the screen must answer with the
        // join-failure dialog.
        AudienceActivity a = launch(AudienceActivity.class, roomIntent(AudienceActivity.class, room("202")));
        waitUntil("the join failure", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog(), a.getString(R.string.live_join_fail)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));
        assertTrue(a.isFinishing());
    }

    @Test
    public void viewerChatsAndTheAnchorAnswers() {
        AudienceActivity a = watch("13800000001", "alice123");
        // The line is padded with spaces; the anchor's copy arrives trimmed and names the viewer
        // as sender.
        tap(a, R.id.img_input);
        ((android.widget.EditText) a.findViewById(R.id.edt_send_input)).setText("  口红有色号吗  ");
        tap(a, R.id.btn_send);
        waitUntil("the anchor gets the line", () -> carol.receivedOf(ChatMessage.class).size() == 1);
        assertEquals("口红有色号吗", carol.receivedOf(ChatMessage.class).get(0).getMessage());
        assertEquals("Alice", carol.receivedOf(ChatMessage.class).get(0).getUserInfo().getName());
        // The anchor's reply goes through the chat server, so both lines show on the viewer's
        // screen only after that round trip.
        carol.say("201", new ChatMessage("有三个色号"));
        waitUntil("both lines on the viewer's screen", () -> shows(a, "口红有色号吗") && shows(a, "有三个色号"));
    }

    @Test
    public void viewerLikesAndSendsAGift() {
        AudienceActivity a = watch("13800000001", "alice123");
        ViewGroup hearts = a.findViewById(R.id.llayout_heart);
        List<View> added = new ArrayList<>(); // a heart floats away within seconds: count them as they come
        // The listener is set before either like is sent so no addition is missed; removals are
        // ignored, so the count only grows.
        hearts.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { added.add(child); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        // One heart comes from the viewer's own tap and one from the like the anchor sends back,
        // which gives the count of 2 awaited below.
        tap(a, R.id.img_praise);
        waitUntil("the anchor gets the like", () -> carol.receivedOf(LikesMessage.class).size() == 1);
        carol.say("201", new LikesMessage());
        waitUntil("hearts for both likes on the viewer's screen", () -> added.size() == 2);

        // The anchor's balance is read before giving, so the check below is on the difference, 10,
        // and not on a seeded total.
        int carolDiamonds = server.store().userByMobile("13800000003").diamonds;
        tap(a, R.id.img_gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        // The dialog lists the flower gift and the viewer's balance of 500 coins.
        assertTrue(shows(gifts, "鲜花") && shows(gifts, "500"));
        tap(gifts.findViewById(R.id.btn_give)); // the first gift is preselected: 鲜花, 10 coins
        waitUntil("the anchor hears of the gift", () -> carol.receivedOf(GiftMessage.class).size() == 1);
        GiftMessage gift = carol.receivedOf(GiftMessage.class).get(0);
        assertEquals("Alice", gift.audience_name);
        assertEquals(10, gift.earn_diamond);
        // The giver's own screen also shows a row for the gift.
        waitUntil("the viewer's own gift row", () -> shows(a, "你打赏主播"));
        Store store = server.store();
        // Worked through: the 10-coin gift takes the viewer from 500 to 490 coins and adds 10
        // diamonds to the anchor, the same 10 the GiftMessage carries as earn_diamond.
        assertEquals(490, store.userByMobile("13800000001").coins);
        assertEquals(10, store.userByMobile("13800000003").diamonds - carolDiamonds);
        // Reopening the gift dialog shows the balance as it is after the gift.
        tap(a, R.id.img_gift);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "490")); // the balance the dialog shows next time
    }

    @Test
    public void aViewerWithoutCoinsCannotGive() {
        // This viewer's store balance is 0 coins.
        AudienceActivity a = watch("13800000002", "bob12345");
        tap(a, R.id.img_gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        waitUntil("the gifts", () -> shows(gifts, "鲜花")); // the preselected gift is there to give
        tap(gifts.findViewById(R.id.btn_give));
        waitUntil("the refusal", () -> "金币不足".equals(latestToast()));
        // Running the looper after the refusal toast lets any pending work finish, so the empty
        // check below would also catch a gift sent late.
        idle();
        assertTrue(carol.receivedOf(GiftMessage.class).isEmpty());
        assertEquals(0, server.store().userByMobile("13800000002").coins);
    }

    @Test
    public void viewerAddsTheRoomsGoodsToTheCartAndBuys() {
        AudienceActivity a = watch("13800000001", "alice123");
        // The cart is shared across the store, so lines are counted first and only the one
        // appended at index before is checked.
        int before = server.store().cart.size();
        tap(a, R.id.img_goods);
        Dialog goods = ShadowDialog.getLatestDialog();
        waitUntil("the first goods page", () -> shows(goods, "玻尿酸补水面膜"));
        // One plus tap leaves an amount of 2 in the cart line for goods id 1.
        tap(goods.findViewById(R.id.widget_amount_plus));
        tap(goods.findViewById(R.id.tv_cart));
        waitUntil("the cart line", () -> server.store().cart.size() == before + 1);
        JsonObject line = server.store().cart.get(before);
        assertEquals(1, line.get("goods_id").getAsInt());
        assertEquals(2, line.get("amount").getAsInt());
        // Others in the room hear of the cart add through a NotificationMessage, while the buyer's
        // own screen does not show the cart notice.
        waitUntil("the anchor's room hears of it", () -> carol.receivedOf(NotificationMessage.class).size() == 1);
        assertFalse(shows(a, a.getString(R.string.live_tips_cart))); // the buyer's own notice is not shown

        // Buy opens the goods screen for the same goods id 1.
        tap(goods.findViewById(R.id.tv_buy));
        Intent next = nextStarted(a);
        assertEquals(GoodsHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("good_id", 0));
    }

    @Test
    public void viewerFollowsTheAnchorAndCollectsTheRoom() {
        AudienceActivity a = watch("13800000002", "bob12345"); // Bob follows nobody yet
        // Following puts the anchor's user id 3 in the viewer's follows in the store, and the
        // follow button's text leaves the screen.
        tap(a, R.id.tv_follow);
        waitUntil("the follow", () -> server.store().userByMobile("13800000002").follows.contains(3));
        waitUntil("the follow button to go", () -> !shows(a, a.getString(R.string.live_follow)));

        ImageView collect = a.findViewById(R.id.img_collect);
        tap(collect);
        // The collected state is read from the drawable resource the icon's background was created
        // from; ic_collect_live2 is the collected look.
        waitUntil("the collected icon", () -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_collect_live2);
        // is_collect on the room, as the app reads it for the logged-in viewer, goes to 1, and a
        // second tap sets it back to 0.
        assertEquals(1, room("201").is_collect);
        tap(collect);
        waitUntil("the room out of Bob's collects", () -> room("201").is_collect == 0);
    }
}
