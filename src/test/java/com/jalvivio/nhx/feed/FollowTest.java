/*
 * Checks the follow page logged in and logged out. Logged in, the test follows a recommended user
 * and waits for the server store to record it. It sees the page switch to that user's posts, then
 * opens the following list and unfollows from there; the stored follower count must end where it
 * began. Logged out, the page shows its login prompt, and its button starts the login screen.
 */
package com.jalvivio.nhx.feed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.focus.FollowersActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.mine.AttentionActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FollowTest extends FeedTestSupport {

    /** Also: taking the follow back from the list brings the stored count back (it was changed twice, once with the sign inverted). */
    @Test
    public void aFollowShowsInTheFollowingList() {
        login("13800000002", "bob12345");
        // The stored count is read before any tap, so the last check can compare it after a follow
        // and an unfollow.
        int followers = UserHelper.getUserInfo(RuntimeEnvironment.getApplication()).followers;
        AttentionActivity attention = launch(AttentionActivity.class);
        View decor = attention.getWindow().getDecorView();
        waitUntil("the recommended people", () -> shows(attention, "Carol") && shows(attention, "Alice"));
        tap(row(decor, "Carol").findViewById(R.id.btn_follow));
        // follows.contains(3) on user 2 in the server store proves the follow. It is polled
        // because the answer arrives later.
        waitUntil("Bob to follow Carol", () -> server.store().users.get(2).follows.contains(3));

        // with someone followed, the page turns to their posts
        waitUntil("Carol's posts", () -> shows(attention, "三分钟学会底妆打底") && shows(attention, "换季补水面膜怎么选"));
        assertFalse(shows(attention, "新手妈妈的奶粉冲调指南"));

        tapText(attention, getString(R.string.feed_my_follows));
        Intent next = nextStarted(attention);
        assertEquals(FollowersActivity.class.getName(), next.getComponent().getClassName());
        FollowersActivity follows = launch(FollowersActivity.class, next);
        waitUntil("Carol in the following list", () -> shows(follows, "Carol"));
        assertFalse(shows(follows, "Alice"));
        CheckedTextView carol = row(follows.getWindow().getDecorView(), "Carol").findViewById(R.id.btn_follow);
        tap(carol);
        // Both the button's checked state and the server store must drop the follow.
        waitUntil("the unfollow", () -> !carol.isChecked() && !server.store().users.get(2).follows.contains(3));
        assertEquals(followers, UserHelper.getUserInfo(RuntimeEnvironment.getApplication()).followers);
    }

    @Test
    public void loggedOutTheFollowPageAsksToLogIn() {
        AttentionActivity attention = launch(AttentionActivity.class);
        assertEquals(View.VISIBLE, attention.findViewById(R.id.llayout_login).getVisibility());
        tap(attention, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), nextStarted(attention).getComponent().getClassName());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
