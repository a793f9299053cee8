/*
 * Exercises LivePreviewActivity for the anchor and for a plain viewer. list finds the ViewPager
 * page whose left edge matches the pager's scroll position, row searches that page's on-screen
 * rows, and page switches without animation and waits until a row with the given text appears. The
 * anchor tests schedule and delete an announcement through the date picker, see a past time
 * refused, and load a second page of past broadcasts after a failed one; the viewer test reopens a
 * room from collects and from history.
 */
package com.jalvivio.nhx.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.ui.live.AudienceActivity;
import com.jalvivio.nhx.ui.live.BroadCastActivity;
import com.jalvivio.nhx.ui.live.LivePreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live hub (LivePreviewActivity): the anchor's room, announcement and past broadcasts; anyone's collects and history. */
public class LiveHubTest extends LiveTestSupport {

    /** The visible page's list. */
    private RecyclerView list(LivePreviewActivity hub) {
        ViewPager pager = hub.findViewById(R.id.vp_content);
        // Several pages stay attached as children, so the one on screen is the page whose getLeft
        // equals getScrollX; pages without a recycler_content are skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView list = page.findViewById(R.id.recycler_content);
            if (list != null && page.getLeft() == pager.getScrollX()) return list;
        }
        // No page lines up, for example mid-scroll; page's waitUntil keeps asking until one does.
        return null;
    }

    /** The visible page's list row showing the text. */
    private View row(LivePreviewActivity hub, String text) {
        RecyclerView list = list(hub);
        if (list != null)
            for (int j = 0; j < list.getChildCount(); j++) if (texts(list.getChildAt(j)).contains(text)) return list.getChildAt(j);
        return null;
    }

    private void page(LivePreviewActivity hub, int index, String shows) {
        // Jumping without smooth scroll puts the scroll position straight on the page, so list can
        // match it.
        hub.contentPager.setCurrentItem(index, false);
        waitUntil("page " + index + " showing " + shows, () -> row(hub, shows) != null);
    }

    @Test
    public void anchorAnnouncesABroadcastDeletesItAndSeesPastOnes() {
        login("13800000003", "carol123");
        LivePreviewActivity hub = launch(LivePreviewActivity.class);
        waitUntil("the room", () -> shows(hub, "换季护肤好物直播") && shows(hub, "4"));
        View notice = hub.findViewById(R.id.ll_notice);
        // The room has no announcement at the start.
        assertEquals(View.GONE, notice.getVisibility());

        tap(hub, R.id.tv_right);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.widget_date_year);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + 1); // next year, same day and time
        tap(picker.findViewById(R.id.widget_date_ok));
        waitUntil("the announcement", () -> notice.getVisibility() == View.VISIBLE && shows(hub, "开始时间："));
        LiveRoomEntity room = room("201");
        assertNotNull(room.prelive);
        // plan_time is in seconds; 300 days is 300 × 86400 = 25,920,000 seconds, a margin that a
        // date a year ahead clears.
        assertTrue(room.prelive.plan_time > System.currentTimeMillis() / 1000 + 300 * 86400L);

        tap(hub, R.id.tv_notice_del);
        waitUntil("the announcement gone", () -> notice.getVisibility() == View.GONE);
        // Deleting removes the announcement on the server as well.
        assertNull(room("201").prelive);

        page(hub, 1, "口红试色专场");
        assertTrue(texts(row(hub, "口红试色专场")).contains("560")); // gift income
        tap(row(hub, "口红试色专场"));
        Intent past = nextStarted(hub);
        assertEquals(BroadCastActivity.class.getName(), past.getComponent().getClassName());
        assertEquals("口红试色专场", ((LiveRoomEntity) past.getSerializableExtra("item")).title);
    }

    /** A page of past broadcasts that fails to load is asked for again when the list next comes to rest at its end. */
    @Test
    public void aFailedPageOfPastBroadcastsLoadsOnTheNextScroll() throws Exception {
        Participant carol = new Participant("13800000003", "carol123");
        for (int i = 0; i < 10; i++) { // ten more past broadcasts make the first page; the seed's come on the second
            // Each start and end pair as the anchor adds one past broadcast.
            carol.api("ecapi.host.live.start", "{}");
            carol.api("liveapi.live.end", "{\"channel_id\":\"201\"}");
        }
        login("13800000003", "carol123");
        LivePreviewActivity hub = launch(LivePreviewActivity.class);
        page(hub, 1, "换季护肤好物直播");
        RecyclerView rows = list(hub);
        // The first page's size is noted, then scrolling to the end while offline must end in the
        // network-error toast.
        int firstPage = rows.getAdapter().getItemCount();
        offline(() -> {
            scrollToEnd(rows);
            waitUntil("the failure", () -> "网络错误".equals(latestToast()));
        });
        // Back online, scrolling to the end again asks for the failed page, so the count rises
        // above the first page's.
        scrollToEnd(rows);
        waitUntil("the second page", () -> rows.getAdapter().getItemCount() > firstPage);
        // The seeded broadcast sits on the second page.
        scrollToEnd(rows);
        assertNotNull(row(hub, "口红试色专场"));
    }

    @Test
    public void anAnnouncementInThePastIsRefused() {
        login("13800000003", "carol123");
        LivePreviewActivity hub = launch(LivePreviewActivity.class);
        waitUntil("the room", () -> shows(hub, "换季护肤好物直播"));
        tap(hub, R.id.tv_right);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.widget_date_year)).setValue(Calendar.getInstance().get(Calendar.YEAR)); // 1 January, 00:00
        ((NumberPicker) picker.findViewById(R.id.widget_date_hour)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.widget_date_minute)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.widget_date_day)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.widget_date_month)).setValue(1);
        // The picked time is 00:00 on 1 January of the current year, earlier than now on any day
        // but that first minute.
        tap(picker.findViewById(R.id.widget_date_ok));
        waitUntil("the refusal", () -> "开播时间需晚于现在".equals(latestToast()));
        // The refusal stores nothing and shows no announcement.
        assertNull(room("201").prelive);
        assertFalse(hub.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewerReentersARoomFromCollectsAndHistory() throws Exception {
        Participant alice = new Participant("13800000001", "alice123");
        alice.api("liveapi.live.join", "{\"channel_id\":\"201\"}"); // watched room 201 ...
        alice.api("ecapi.live.collect", "{\"host_id\":3}");       // ... and collected it
        login("13800000001", "alice123");
        LivePreviewActivity hub = launch(LivePreviewActivity.class); // Alice is no host: collects, history

        // Room 201 is on both pages because of the join and collect calls above.
        page(hub, 0, "换季护肤好物直播");
        assertTrue(texts(row(hub, "换季护肤好物直播")).contains("Carol"));
        // The tap target is the row's ll_root child, not the row itself.
        tap(row(hub, "换季护肤好物直播").findViewById(R.id.ll_root));
        Intent again = nextStarted(hub);
        assertEquals(AudienceActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("201", ((LiveRoomEntity) again.getSerializableExtra("item")).channel_id);

        page(hub, 1, "换季护肤好物直播");
        tap(row(hub, "换季护肤好物直播").findViewById(R.id.ll_root));
        assertEquals("201", ((LiveRoomEntity) nextStarted(hub).getSerializableExtra("item")).channel_id);
    }
}
