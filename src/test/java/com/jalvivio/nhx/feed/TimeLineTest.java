/*
 * Covers the timeline screens: browsing the tabs and liking a post, the redirect to login when a
 * logged-out user likes, and composing a post with one picked image. The picker never runs. The
 * test writes a small PNG to the cache and hands its path back as the picker's result. It then
 * follows the flag-100 intent from the post screen to the timeline and checks the new post's place
 * and photo.
 */
package com.jalvivio.nhx.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.home.TimeLineActivity;
import com.jalvivio.nhx.ui.home.TimeLinePostActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimeLineTest extends FeedTestSupport {

    @Test
    public void browseAndLikeTheTimeline() {
        login("13800000002", "bob12345");
        TimeLineActivity timeline = launch(TimeLineActivity.class);
        waitUntil("the first tab", () -> shows(timeline, "本周直播预告：周五晚八点护肤答疑"));
        // The post liked below is on the second tab, whose title is read from the activity's
        // menusArray.
        openLatestTab(timeline);

        TextView praise = row(timeline.getWindow().getDecorView(), "下午茶的饼干到了").findViewById(R.id.tv_timeline_praise);
        assertEquals("0", praise.getText().toString());
        // After the tap, the wait looks the row up afresh on every poll instead of reusing this
        // TextView.
        tap(praise);
        waitUntil("the like", () -> "1".equals(((TextView) row(timeline.getWindow().getDecorView(), "下午茶的饼干到了")
                .findViewById(R.id.tv_timeline_praise)).getText().toString()));

        // the pinned post's article card opens the article as a plain web page
        tapText(timeline, "换季补水面膜怎么选");
        Intent web = nextStarted(timeline);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/article/501.html", web.getStringExtra("url"));
    }

    private void openLatestTab(TimeLineActivity timeline) {
        tapText(timeline, timeline.menusArray[1]);
        waitUntil("the dynamic timeline", () -> shows(timeline, "收到的口红颜色很正"));
    }

    @Test
    public void aLikeWithoutLoginGoesToLogin() {
        TimeLineActivity timeline = launch(TimeLineActivity.class);
        waitUntil("the first tab", () -> shows(timeline, "本周直播预告：周五晚八点护肤答疑"));
        tap(row(timeline.getWindow().getDecorView(), "本周直播预告").findViewById(R.id.tv_timeline_praise));
        assertEquals(LoginActivity.class.getName(), nextStarted(timeline).getComponent().getClassName());
        // Besides starting login, the timeline finishes itself.
        assertTrue(timeline.isFinishing());
    }

    @Test
    public void aPickedImageComesBackToTheTimelinePost() throws Exception {
        login("13800000001", "alice123");
        // Granting the gallery permission up front lets the camera button go straight to the
        // picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.gallery_permission);
        TimeLinePostActivity post = launch(TimeLinePostActivity.class);
        ((EditText) post.findViewById(R.id.ed_content)).setText("新到的面膜，补水很明显");
        tap(post, R.id.tv_right);
        assertEquals("请先添加图片", ShadowToast.getTextOfLatestToast());

        tap(post, R.id.img_camera);
        Intent picker = nextStarted(post);
        assertEquals("xhy.images.picker.PhotoPickerActivity", picker.getComponent().getClassName());
        // A real 60 by 40 PNG is written to the cache, so the selected path points at a readable
        // image file.
        File photo = new File(post.getCacheDir(), "mask.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // receiveResult feeds the result back to the post screen as if the picker had returned
        // RESULT_OK with the select_result list.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        // With a photo picked, the photo grid shows and the camera button hides.
        assertEquals(View.VISIBLE, post.findViewById(R.id.recycler_photo).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.img_camera).getVisibility());

        tap(post, R.id.tv_right);
        Intent next = nextStarted(post);
        // Publishing starts the timeline with flag 100, and that same intent is launched to check
        // the result.
        assertEquals(100, next.getIntExtra("flag", 0));
        TimeLineActivity timeline = launch(TimeLineActivity.class, next);
        waitUntil("the new post", () -> shows(timeline, "新到的面膜，补水很明显"));
        // first after the pinned post, with its uploaded photo
        List<String> shown = texts(timeline.getWindow().getDecorView());
        // Order in the view tree stands for order in the list, so the new post must come before
        // the older one.
        assertTrue(shown.indexOf("新到的面膜，补水很明显") < shown.indexOf("下午茶的饼干到了"));
        View row = row(timeline.getWindow().getDecorView(), "新到的面膜，补水很明显");
        // The post's image grid holds one child, the single uploaded photo.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.sg_item_timeline)).getChildCount());
    }
}
