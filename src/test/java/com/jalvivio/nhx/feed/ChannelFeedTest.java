/*
 * Opens the second home channel as a logged-in user and checks one feed row's like count. It then
 * taps the row and checks that the video screen it starts shows the same title and that video's
 * comment.
 */
package com.jalvivio.nhx.feed;

import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChannelFeedTest extends FeedTestSupport {

    @Test
    public void aVideoOpenedFromTheFeedShowsItsTitleAndComments() {
        login("13800000002", "bob12345");
        MainActivity main = launch(MainActivity.class);
        View feed = openChannel(main, 2);
        waitUntil("the feed", () -> shows(feed, "新手妈妈的奶粉冲调指南") && shows(feed, "纸尿裤尺码怎么挑"));
        // row finds the list row holding the title, so this like count belongs to that item.
        TextView likes = row(feed, "纸尿裤尺码怎么挑").findViewById(R.id.tv_like_num);
        assertEquals("1", likes.getText().toString());
        tapText(feed, "纸尿裤尺码怎么挑");
        NewVideoActivity video = launch(NewVideoActivity.class, nextStarted(main));
        waitUntil("the video's comment", () -> shows(video, "按体重选码果然不勒了"));
        assertTrue(shows(video, "纸尿裤尺码怎么挑"));
    }
}
