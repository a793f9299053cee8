/*
 * Drives the feed's video screen through two tests: one where a logged-in user follows, likes,
 * favourites, comments, adds the shown goods to the cart and tries a share, and one where actions
 * are refused without a login or without text. Most results are checked twice: once on the
 * screen's widgets and, where data changes, in server.store(). Changes that arrive later are
 * awaited with waitUntil on a labelled condition.
 */
package com.jalvivio.nhx.feed;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VideoTest extends FeedTestSupport {

    @Test
    public void followLikeFavouriteCommentShareAndBuyFromAVideo() {
        login("13800000002", "bob12345");
        NewVideoActivity video = openFeedVideo(2, "纸尿裤尺码怎么挑");

        tap(video, R.id.action_follow);
        // Store user 2 is the account logged in above, so the follow must add user 3 to that
        // user's follows set.
        waitUntil("Bob to follow Carol", () -> server.store().users.get(2).follows.contains(3));
        tap(video, R.id.action_praise);
        waitUntil("the like", () -> ((CheckedTextView) video.findViewById(R.id.action_praise)).isChecked());
        tap(video, R.id.action_favor);
        waitUntil("the favourite", () -> ((CheckedTextView) video.findViewById(R.id.action_favor)).isChecked());

        tap(video, R.id.ll_tv_hint);
        ((EditText) video.findViewById(R.id.write_comment_layout)).setText("尺码表很有用");
        tap(video, R.id.action_send);
        waitUntil("the new comment", () -> shows(video, "尺码表很有用"));

        // The toast count is read before the cart tap so that the wait below passes only on a
        // toast raised after it. This keeps the share step's later check on the latest toast from
        // seeing the cart's toast.
        int toasts = ShadowToast.shownToastCount();
        tapText(video, getString(R.string.shop_cart_btn));
        waitUntil("the cart's toast, before the share's", () -> ShadowToast.shownToastCount() > toasts);
        waitUntil("the goods in Bob's cart", () -> {
            // A copy of the store's cart list is looped over, so a change to the list during the
            // loop cannot break it. A line matches on user 2 and goods 6.
            for (JsonObject line : new ArrayList<>(server.store().cart))
                if (line.get("user_id").getAsInt() == 2 && line.get("goods_id").getAsInt() == 6) return true;
            return false;
        });

        tap(video, R.id.video_share);
        // The storage permission grant is fed to the activity by hand. The board that follows is
        // then taken as the latest dialog Robolectric recorded.
        video.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        board.getListView().performItemClick(null, 1, 1); // WEIXIN; no WeChat here, so it fails
        waitUntil("the share's answer", () -> "微信分享失败啦！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Also: a comment the server refuses keeps its text in the input (it was cleared on sending). */
    @Test
    public void actingOnAVideoNeedsLoginAndText() {
        // No login has happened yet, so the like tap must start LoginActivity and leave the like
        // box unchecked.
        NewVideoActivity video = openFeedVideo(2, "纸尿裤尺码怎么挑");
        tap(video, R.id.action_praise);
        assertEquals(LoginActivity.class.getName(), nextStarted(video).getComponent().getClassName());
        assertFalse(((CheckedTextView) video.findViewById(R.id.action_praise)).isChecked());

        login("13800000002", "bob12345");
        tap(video, R.id.ll_tv_hint);
        // With the input left empty, the app's own check refuses the send with a toast, and the
        // list keeps its one existing comment.
        tap(video, R.id.action_send);
        assertEquals("评价内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        int comments = ((RecyclerView) video.findViewById(R.id.recyclerView_comment)).getAdapter().getItemCount();
        assertEquals(1, comments);

        // Only spaces: the server refuses it, and the typed text stays in the input.
        tap(video, R.id.ll_tv_hint);
        ((EditText) video.findViewById(R.id.write_comment_layout)).setText("  ");
        tap(video, R.id.action_send);
        // This text comes from the server, unlike the toast checked above. Blank text gets past
        // the app's empty check and is refused only by the server.
        waitUntil("the server's refusal", () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("  ", ((EditText) video.findViewById(R.id.write_comment_layout)).getText().toString());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
