/*
 * Exercises the short-video channel, menu 10003, and its video search against the test server. The
 * tests cover filtering by sub-category and back to all, picking a hot-search tag, retrying a
 * failed page of search results, and the like marks after a pull to refresh. Each step waits on
 * text appearing in or vanishing from the view tree, since the server's answers arrive later.
 */
package com.jalvivio.nhx.feed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.ui.home.view.SearchVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ShortVideoTest extends FeedTestSupport {

    @Test
    public void aSubCategoryShowsOnlyItsVideos() {
        MainActivity main = launch(MainActivity.class);
        View page = openChannel(main, 10003);
        waitUntil("all short videos", () -> shows(page, "开箱：美妆惊喜福袋") && shows(page, "敏感肌的洁面步骤"));
        // The sub-category tap replaces the list, so a video outside it must disappear, not just
        // new ones appear.
        tapText(page, "护肤");
        waitUntil("the sub-category's videos", () -> shows(page, "防晒霜要涂多少才够") && !shows(page, "开箱：美妆惊喜福袋"));
        assertFalse(shows(page, "下午茶配什么零食"));
        tapText(page, "全部");
        waitUntil("all short videos again", () -> shows(page, "开箱：美妆惊喜福袋") && shows(page, "防晒霜要涂多少才够"));
    }

    @Test
    public void aFlowLayoutTagPickedInVideoSearch() {
        MainActivity main = launch(MainActivity.class);
        tap(openChannel(main, 10003).findViewById(R.id.ll_search));
        Intent next = nextStarted(main);
        // The search screen gets the channel's menu id as a string extra named category_id.
        assertEquals("10003", next.getStringExtra("category_id"));
        SearchVideoActivity search = launch(SearchVideoActivity.class, next);

        // The tag is index 2 of the app's own hot-search array, so the test follows whatever text
        // that resource holds. Tapping it fills the search box and runs the search.
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.hot_search_video_key)[2];
        tapText(search, tag);
        assertEquals(tag, ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        waitUntil("the tag's result", () -> shows(search, "开箱：美妆惊喜福袋"));
        assertFalse(shows(search, "防晒霜要涂多少才够"));

        tapText(search, "开箱：美妆惊喜福袋");
        NewVideoActivity video = launch(NewVideoActivity.class, nextStarted(search));
        waitUntil("the video's comment", () -> shows(video, "这个福袋值了"));
    }

    /** A page of results that fails to load is asked for again when the list next comes to rest at its end. */
    @Test
    @Config(qualifiers = "w400dp-h700dp") // a screen shorter than the first page
    public void aFailedPageOfSearchResultsLoadsOnTheNextScroll() throws Exception {
        // With 22 matching videos the results come as a page of 20 and a page of 2, so there is a
        // second page to fail.
        serveTwentyMoreSnackVideos();
        SearchVideoActivity search = launch(SearchVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("category_id", "10003"));
        EditText input = search.findViewById(R.id.edt_search);
        input.setText("零食");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        failedSecondPageLoadsOnTheNextScroll(search);
    }

    /** A pull re-binds the rows: a like taken back (Alice's on 701) no longer shows, nor moves to another row. */
    @Test
    public void aPullDropsTheMarkOfALikeTakenBack() {
        login("13800000001", "alice123");
        View page = openChannel(launch(MainActivity.class), 10003);
        tapText(page, "开箱");
        waitUntil("the liked unboxing video", () -> shows(page, "开箱：日本零食礼盒") && liked(page, "开箱：美妆惊喜福袋"));
        // The like on 701 is removed through the model, not the screen, so only a refresh can show
        // the change.
        new HomeModel().getUnPraise(701).blockingFirst();
        View swipe = page.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        // A drag on the refresh layout from y 100 down to 800, every event with the same
        // timestamp, makes the pull.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 200; y <= 800; y += 100) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        waitUntil("the list again, 701 not liked", () -> shows(page, "开箱：美妆惊喜福袋") && !liked(page, "开箱：美妆惊喜福袋"));
        // The neighbouring row must stay unliked too, so the cleared mark has not been rebound
        // onto another row.
        assertFalse(liked(page, "开箱：日本零食礼盒"));
    }

    /**
     * This returns false when the title is not shown, so a missing row counts as not liked rather
     * than failing inside row.
     */
    private static boolean liked(View page, String title) {
        return shows(page, title) && ((CheckedTextView) row(page, title).findViewById(R.id.action_view_comment)).isChecked();
    }
}
