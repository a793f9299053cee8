/*
 * Drives the article detail screen against the test server. openArticle goes from a home channel
 * to the article and waits until the comment preview and the like and favourite states have
 * arrived; each test then acts on that screen. One test likes, favourites, comments and starts a
 * QQ share. The other pushes the comments past one page, pages through the full list, then reloads
 * page 1 with a pull. Server data is also changed directly through HomeModel between steps, so the
 * screens can only show it after a fresh request.
 */
package com.jalvivio.nhx.feed;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.ui.home.view.MoreCommentListActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends FeedTestSupport {

    /** Opens 换季补水面膜怎么选 (4 comments, liked by Alice and Bob) from its channel and lets its page finish. */
    private WebCommentDetailActivity openArticle() {
        MainActivity main = launch(MainActivity.class);
        tapText(openChannel(main, 1), "换季补水面膜怎么选");
        // The channel tap only records a start intent. launch builds the activity from that
        // intent, so this is the screen the tap would have opened.
        WebCommentDetailActivity article = launch(WebCommentDetailActivity.class, nextStarted(main));
        assertEquals("http://m.shop.example/article/501.html", shadowOf(webView(article)).getLastLoadedUrl());
        waitUntil("the comments preview", () -> shows(article, "敏感肌可以先试洁面那篇哦"));
        // The details' answer sets the like and favourite states: a tap before it would be undone.
        waitUntil("the article's details", () -> ReflectionHelpers.<Integer>getField(article, "mIsPraise") != -1);
        android.webkit.WebView web = webView(article);
        // Calling the chrome client with 100 runs the screen's end-of-load handling, which a
        // shadow WebView would not reach on its own.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page has loaded
        return article;
    }

    private static android.webkit.WebView webView(WebCommentDetailActivity a) {
        // The webview id names a container, and the WebView itself is its first child.
        return (android.webkit.WebView) ((ViewGroup) a.findViewById(R.id.webview)).getChildAt(0);
    }

    @Test
    public void likeFavouriteCommentAndShareAnArticle() {
        login("13800000003", "carol123");
        WebCommentDetailActivity article = openArticle();
        TextView likes = article.findViewById(R.id.tv_like_num);
        // The count is read straight after the tap and idle. The checked state is polled instead,
        // since it may settle later.
        assertEquals("2", likes.getText().toString());

        tap(article, R.id.action_view_comment);
        assertEquals("3", likes.getText().toString());
        waitUntil("the like", () -> ((CheckedTextView) article.findViewById(R.id.action_view_comment)).isChecked());
        tap(article, R.id.action_favor);
        waitUntil("the favourite", () -> ((CheckedTextView) article.findViewById(R.id.action_favor)).isChecked());

        // The bar's tap opens the input, and the text is set directly before sending. The comment
        // must then appear in the list, with a success toast.
        tap(article, R.id.tv_write_comment_layout);
        ((EditText) article.findViewById(R.id.write_comment_layout)).setText("下周出一篇油皮的");
        tap(article, R.id.action_send);
        waitUntil("the new comment first", () -> shows(article, "下周出一篇油皮的"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        tap(article, R.id.action_repost);
        // Answering the storage permission request by hand, with code 123 granted, lets the share
        // dialog open.
        article.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // QQ
        waitUntil("the share's answer", () -> "QQ分享失败啦！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A screen shorter than a page of comments, so that the list is scrolled to its end. */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void allCommentsOfAnArticle() {
        login("13800000001", "alice123");
        WebCommentDetailActivity article = openArticle();
        assertFalse("only three in the preview", shows(article, "干皮党收藏了"));
        // Eight more make twelve: the two oldest come on page 2.
        for (int i = 1; i <= 8; i++) new HomeModel().sendComment(501, 1, "第" + i + "条", 1).blockingFirst();
        View more = article.findViewById(R.id.tv_footer_comment);
        // The footer link to the full list shows because the article has more comments than the
        // preview holds.
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(more);
        MoreCommentListActivity all = launch(MoreCommentListActivity.class, nextStarted(article));
        // CommRecyclerView wraps a RecyclerView. Its recyclerView field is where the item count
        // and scrolling are checked.
        RecyclerView rows = ((CommRecyclerView) all.findViewById(R.id.recycle_comment_list)).recyclerView;
        // Page 1 holds ten of the twelve comments, so the adapter's 12 includes two further rows.
        // Page 2 adds the last two comments, making 14.
        waitUntil("page 1, newest first", () -> shows(all, "第8条") && rows.getAdapter().getItemCount() == 12);
        // The screen asks for page 1 twice (presenter and initData): both answers land before the scroll.
        long settled = System.currentTimeMillis() + 1000;
        // This wait has no condition but time. One second of idling lets the duplicate page-1
        // answer arrive before page 2 is appended, so it cannot reset the list afterwards.
        waitUntil("the second answer for page 1", () -> System.currentTimeMillis() > settled);

        // Reaching the last row asks for page 2. The second scroll brings the appended rows into
        // view so their texts can be found.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == 14);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("the oldest comments at the end", () -> shows(all, "干皮党收藏了") && shows(all, "求一个敏感肌能用的"));

        // A pull at the top reloads page 1, which now begins with a newer comment.
        new HomeModel().sendComment(501, 1, "第9条", 1).blockingFirst();
        // Scrolling back to the top first means the drag from y 100 down to 800 is taken as a pull
        // rather than a scroll of the list.
        rows.scrollToPosition(0);
        idle();
        long t = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 200; y <= 800; y += 100) rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        // The count is back to 12: the reload replaces the list with page 1 instead of appending,
        // and the newest comment now heads it.
        waitUntil("page 1 again", () -> shows(all, "第9条") && rows.getAdapter().getItemCount() == 12);
    }
}
