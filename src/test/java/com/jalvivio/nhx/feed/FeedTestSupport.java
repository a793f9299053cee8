package com.jalvivio.nhx.feed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.view.HomeFragment;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps for the feed tests: a tap on a shown text goes to the nearest view that takes clicks. The screen is
 * tall so that the lists lay out all their rows.
 */
@Config(qualifiers = "w400dp-h3000dp")
abstract class FeedTestSupport extends JobTestSupport {

    /** Restarts the server with twenty more videos on 零食 (copies of 702): with 702 and 705, a page of 20 and one of 2. */
    protected void serveTwentyMoreSnackVideos() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed-content.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray articles = seed.getAsJsonArray("articles");
        JsonObject snacks = null;
        for (JsonElement a : articles) if (a.getAsJsonObject().get("id").getAsInt() == 702) snacks = a.getAsJsonObject();
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = snacks.deepCopy();
            copy.addProperty("id", 900 + i);
            copy.addProperty("title", "零食开箱第" + i + "期");
            articles.add(copy);
        }
        Path file = Files.createTempFile("seed-content", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("nhx.seed.content", file.toString());
        try {
            server = ApiServer.start(0);
        } finally {
            System.clearProperty("nhx.seed.content");
            Files.delete(file);
        }
        System.setProperty("nhx.api.url", server.baseUrl());
    }

    /** With those videos listed in the screen's recycle_video_list, fails the second page offline, then loads it on the next scroll. */
    protected void failedSecondPageLoadsOnTheNextScroll(Activity screen) {
        RecyclerView rows = ((CommRecyclerView) screen.findViewById(R.id.recycle_video_list)).recyclerView;
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() > 20);
        int firstPage = rows.getAdapter().getItemCount();
        offline(() -> {
            scrollToEnd(rows);
            waitUntil("the failed page to end its loading", () -> !shows(screen, "正在加载..."));
        });
        scrollToEnd(rows);
        waitUntil("the second page", () -> rows.getAdapter().getItemCount() == firstPage + 2);
    }

    protected void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    protected void tapText(View root, String text) {
        waitUntil("\"" + text + "\" to show", () -> find(root, text) != null);
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (v == null) fail("nothing takes a tap on \"" + text + "\"");
        tap(v);
    }

    /** A tap after a pause, so that the adapters' double-tap guards (500 ms) let it through. */
    protected void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        idle();
    }

    /** Opens the item with the given title from a home channel feed, as a logged-in user. */
    protected NewVideoActivity openFeedVideo(int menuId, String title) {
        MainActivity main = launch(MainActivity.class);
        tapText(openChannel(main, menuId), title);
        NewVideoActivity video = launch(NewVideoActivity.class, nextStarted(main));
        waitUntil("the video's title", () -> shows(video, title));
        return video;
    }

    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Opens the home channel page built for the given menu id, as a tap on its menu does; gives its view. */
    protected View openChannel(MainActivity main, int menuId) {
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        ViewPager pager = home.contentPager;
        waitUntil("the home menus", () -> pager.getAdapter() != null && pageOf(pager, menuId) >= 0);
        int page = pageOf(pager, menuId);
        pager.setCurrentItem(page);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static int pageOf(ViewPager pager, int menuId) {
        FragmentPagerAdapter a = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Bundle args = a.getItem(i).getArguments();
            if (args != null && args.getInt("id") == menuId) return i;
        }
        return -1;
    }

    protected void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        tap(v);
    }

    /** The list row (a RecyclerView child) showing the text. */
    protected static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
