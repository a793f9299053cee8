/*
 * Opens screens directly from hand-built intents, or a fragment in a bare host activity, and
 * checks that each loads its data from the test server. It covers the key-based video list and its
 * failed-page retry, the older video screen and its comment box, and the older shop feed. It also
 * covers the topic preview, the newer web page with comments, and a comment dialog posting to a
 * goods item, which is checked in the server's review store.
 */
package com.jalvivio.nhx.feed;

import java.util.ArrayList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.NewWebViewActivity;
import com.jalvivio.nhx.ui.home.TopListActivity;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.ui.home.view.SearchVideoActivity;
import com.jalvivio.nhx.ui.home.view.SelectShopFragment;
import com.jalvivio.nhx.ui.home.view.VideoActivity;
import com.jalvivio.nhx.ui.home.view.VideoListActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.dialog.CommentPostDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens nothing in the app starts, each opened from its intent or in a host. */
public class UnstartedScreensTest extends FeedTestSupport {

    private static Intent intent(Class<?> cls) {
        // This builds an explicit intent for the class, with the Robolectric application as its
        // context.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void videoListSearchesByKey() {
        VideoListActivity list = launch(VideoListActivity.class, intent(VideoListActivity.class)
                .putExtra("key", "零食").putExtra("category_id", "10003"));
        // The key 零食 in channel 10003 must bring both matching videos and leave out one that does
        // not match.
        waitUntil("the videos for the key", () -> shows(list, "开箱：日本零食礼盒") && shows(list, "下午茶配什么零食"));
        assertFalse(shows(list, "防晒霜要涂多少才够"));
        // The search button on this list opens the full search screen.
        tap(list, R.id.tv_search);
        assertEquals(SearchVideoActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /** A page that fails to load is asked for again when the list next comes to rest at its end. */
    @Test
    @Config(qualifiers = "w400dp-h700dp") // a screen shorter than the first page
    public void videoListLoadsAFailedPageOnTheNextScroll() throws Exception {
        serveTwentyMoreSnackVideos();
        VideoListActivity list = launch(VideoListActivity.class, intent(VideoListActivity.class)
                .putExtra("key", "零食").putExtra("category_id", "10003"));
        // This is the same shared check as on the search screen: twenty extra videos, a second
        // page failed offline, then loaded on the next scroll.
        failedSecondPageLoadsOnTheNextScroll(list);
    }

    /** Also: a comment sent there joins the comment list, with no second heading or list added. */
    @Test
    public void theOlderVideoScreenShowsAVideo() {
        login("13800000002", "bob12345");
        CategoryItem item = null;
        // The item extra is the entry with id 602 from the model's getCategoryList(2, 1) answer.
        // If none matches, item stays null.
        for (CategoryItem c : new HomeModel().getCategoryList(2, 1).blockingFirst().data.list) if (c.id == 602) item = c;
        VideoActivity video = launch(VideoActivity.class, intent(VideoActivity.class).putExtra("item", item));
        waitUntil("the video and its comment", () -> shows(video, "纸尿裤尺码怎么挑") && shows(video, "按体重选码果然不勒了"));
        CommRecyclerView sections = video.findViewById(R.id.recycler_video);
        // title, related goods, review heading, comment list, footer title, footer goods
        waitUntil("all six sections", () -> sections.getHeaderSize() == 6);

        ((EditText) video.findViewById(R.id.write_comment_layout)).setText("M码刚刚好");
        // The send button is clicked directly, without the 600 ms pause that tap adds.
        video.findViewById(R.id.action_send).performClick();
        waitUntil("the new comment", () -> shows(video, "M码刚刚好"));
        idle();
        // After an idle the count must still be six: the comment joins the existing list instead
        // of adding sections.
        assertEquals(6, sections.getHeaderSize());
    }

    @Test
    public void theOlderFeedOpensAVideo() {
        // A plain FragmentActivity hosts the fragment, with the id argument that pageOf reads from
        // the channel pages. commitNow attaches it at once, so its view exists for the tap.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectShopFragment feed = new SelectShopFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        feed.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        tapText(host, "三分钟学会底妆打底");
        NewVideoActivity video = launch(NewVideoActivity.class, nextStarted(host));
        waitUntil("the video's title", () -> shows(video, "三分钟学会底妆打底"));
    }

    @Test
    public void topicPreviewByMonth() {
        TopListActivity top = launch(TopListActivity.class, intent(TopListActivity.class).putExtra("type", 0));
        // With type 0 the heading is checked at once. The topic list is waited for, since it fills
        // from the server.
        assertTrue(shows(top, "专题预告"));
        RecyclerView topics = top.findViewById(R.id.rv_topic_list);
        waitUntil("the month's coming topics", () -> topics.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theNewWebPageShowsAnArticleWithItsComments() {
        // The extras give the page's URL, id, object type and title, plus the starting like count
        // and like and favourite flags, all as strings.
        NewWebViewActivity web = launch(NewWebViewActivity.class, intent(NewWebViewActivity.class)
                .putExtra("url", "http://m.shop.example/article/501.html").putExtra("id", "501").putExtra("object_type", "article")
                .putExtra("title", "换季补水面膜怎么选").putExtra("praise", "2").putExtra("is_praise", "0").putExtra("is_collection", "0"));
        waitUntil("its comments", () -> shows(web, "敏感肌可以先试洁面那篇哦"));
    }

    @Test
    public void aCommentPostedFromTheDialogGoesToTheGoods() {
        login("13800000002", "bob12345");
        GoodsHomeActivity goods = launch(GoodsHomeActivity.class, intent(GoodsHomeActivity.class).putExtra("good_id", 6));
        // The dialog is shown over the goods screen opened for goods 6. Success is checked in the
        // server's review store rather than on screen.
        CommentPostDialog dialog = new CommentPostDialog(goods);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.write_comment_layout)).setText("尺码很准");
        dialog.findViewById(R.id.action_send).performClick();
        waitUntil("the goods comment", () -> {
            // The reviews are copied before iterating, so the server can add to its list while the
            // test reads it.
            for (JsonObject r : new ArrayList<>(server.store().reviews))
                if (r.get("goods_id").getAsInt() == 6 && "尺码很准".equals(r.get("content").getAsString())) return true;
            return false;
        });
    }
}
