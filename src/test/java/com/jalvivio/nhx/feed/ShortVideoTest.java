package com.jalvivio.nhx.feed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.view.SearchVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ShortVideoTest extends FeedTestSupport {

    @Test
    public void aSubCategoryShowsOnlyItsVideos() {
        MainActivity main = launch(MainActivity.class);
        View page = openChannel(main, 10003);
        waitUntil("all short videos", () -> shows(page, "开箱：美妆惊喜福袋") && shows(page, "敏感肌的洁面步骤"));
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
        assertEquals("10003", next.getStringExtra("category_id"));
        SearchVideoActivity search = launch(SearchVideoActivity.class, next);

        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.hot_search_video_key)[2];
        tapText(search, tag);
        assertEquals(tag, ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        waitUntil("the tag's result", () -> shows(search, "开箱：美妆惊喜福袋"));
        assertFalse(shows(search, "防晒霜要涂多少才够"));

        tapText(search, "开箱：美妆惊喜福袋");
        NewVideoActivity video = launch(NewVideoActivity.class, nextStarted(search));
        waitUntil("the video's comment", () -> shows(video, "这个福袋值了"));
    }
}
