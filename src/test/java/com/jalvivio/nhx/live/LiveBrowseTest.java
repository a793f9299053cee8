/*
 * Checks the home screen's live tab. openLiveTab launches MainActivity, waits for HomeFragment's
 * pager to get more than one menu, moves to the second page and keeps the LiveRoomFragment it
 * finds there, which row and the tests read views from. Tests log in first, then tap rows in the
 * upcoming, live and past lists and check the intents the tab starts, the toast for a room not yet
 * on air, and the replay URL VideoActivity hands to its VideoView.
 */
package com.jalvivio.nhx.live;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.VideoActivity;
import com.jalvivio.nhx.ui.home.view.AnchoreActivity;
import com.jalvivio.nhx.ui.home.view.HomeFragment;
import com.jalvivio.nhx.ui.home.view.LiveRoomFragment;
import com.jalvivio.nhx.ui.live.AudienceActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home "live" tab (LiveRoomFragment): rooms live now, upcoming ones and past broadcasts. */
public class LiveBrowseTest extends LiveTestSupport {

    /**
     * Set by openLiveTab and read by row, so openLiveTab must run first.
     */
    private LiveRoomFragment liveTab;

    private MainActivity openLiveTab() {
        MainActivity main = launch(MainActivity.class);
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        // An effectively final copy of home, which the lambda below needs.
        HomeFragment h = home;
        waitUntil("the top menus", () -> h.contentPager.getAdapter() != null && h.contentPager.getAdapter().getCount() > 1);
        h.contentPager.setCurrentItem(1); // the live menu sits second
        // The LiveRoomFragment is looked up only after the page change; if several matched, the
        // last one would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof LiveRoomFragment) liveTab = (LiveRoomFragment) f;
        return main;
    }

    /** The row of the given list that shows the text, scrolling the list down to it. */
    private View row(MainActivity main, int listId, String text) {
        RecyclerView list = liveTab.getView().findViewById(listId);
        // Rows are recycled, so each position is scrolled into view and the looper run before the
        // attached children are scanned; only on-screen children are searched.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void browsesRoomsAndPlaysAPastOne() {
        login("13800000001", "alice123");
        MainActivity main = openLiveTab();
        waitUntil("the rooms live now and upcoming", () -> shows(main, "换季护肤好物直播") && shows(main, "零食开箱夜"));

        tap(row(main, R.id.recyclerView_notice, "零食开箱夜"));
        // A room not yet on air answers with a toast and starts nothing.
        assertEquals("还没有开播哦，请耐心等待", latestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap within the double-tap guard is dropped
        // The room goes to AudienceActivity as the serialized item extra, with channel 201.
        tap(row(main, R.id.recyclerView_live, "换季护肤好物直播"));
        Intent watch = nextStarted(main);
        assertEquals(AudienceActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("201", ((LiveRoomEntity) watch.getSerializableExtra("item")).channel_id);
        tap(liveTab.getView().findViewById(R.id.iv_join_anchor));
        assertEquals(AnchoreActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // More than three items in recycler_content is taken as the past broadcasts having loaded.
        waitUntil("the past broadcasts", () -> liveTab.getView().<RecyclerView>findViewById(R.id.recycler_content).getAdapter().getItemCount() > 3);
        assertTrue(texts(row(main, R.id.recycler_content, "口红试色专场")).contains("01:00:00")); // a 60-minute replay
        tap(row(main, R.id.recycler_content, "日本零食开箱"));
        Intent play = nextStarted(main);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        VideoActivity video = launch(VideoActivity.class, play);
        VideoView view = video.findViewById(R.id.video_view);
        // The replay's URL for the tapped past broadcast is the one the VideoView is given.
        assertEquals("http://media.shop.example/video/live_202_2.mp4", shadowOf(view).getVideoURIString());
    }

    @Test
    public void roomsOnAirAndPastOnesShowWithNoUpcomingRoom() {
        login("13800000002", "bob12345");
        // Called before the tab opens, so the tab's first load already lacks the withdrawn room.
        RetrofitHelper.createApi(LiveServices.class).liveDel().blockingFirst(); // Bob withdraws his upcoming room
        MainActivity main = openLiveTab();
        waitUntil("the room live now and the past broadcasts", () -> shows(main, "换季护肤好物直播")
                && liveTab.getView().<RecyclerView>findViewById(R.id.recycler_content).getAdapter().getItemCount() > 3);
        assertFalse(shows(main, "零食开箱夜"));
    }
}
