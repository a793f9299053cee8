/*
 * Checks the favourites screen, a three-page ViewPager with one fragment per kind, by reading the
 * texts of each page's fragment. Favourites are made on the test server first, through HomeModel
 * or the store, and the screen is launched after so its first load sees them.
 */
package com.jalvivio.nhx.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.ui.mine.MyFavoriteActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourites: liked goods, favourite videos and favourite articles, one tab each. */
public class FavoriteTest extends MineTestSupport {

    /** The texts of one page of the pager (the pages beside it stay laid out too). */
    private static String page(MyFavoriteActivity fav, int index) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the page is found by its index.
        Fragment f = fav.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + index);
        // An empty string while the fragment or its view does not exist yet lets waitUntil
        // conditions call this before the page is built.
        return f == null || f.getView() == null ? "" : texts(f.getView()).toString();
    }

    @Test
    public void eachTabListsItsFavourites() {
        login("13800000001", "alice123");
        // blockingFirst waits for the first response, so both favourites exist before the screen
        // loads.
        new HomeModel().collect(503, "video").blockingFirst();
        new HomeModel().collect(501, "article").blockingFirst();
        MyFavoriteActivity fav = launch(MyFavoriteActivity.class);
        ViewPager pager = fav.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());

        waitUntil("the liked goods", () -> page(fav, 0).contains("丝绒哑光口红 #03 枫叶红"));
        assertTrue(page(fav, 0).contains("婴儿配方奶粉 1段 800g"));
        pager.setCurrentItem(1);
        waitUntil("the favourite video", () -> page(fav, 1).contains("三分钟学会底妆打底"));
        assertTrue(page(fav, 1).contains("关注"));
        // Each page is checked for its own item and against the other kind, because neighbouring
        // pages are laid out too.
        assertFalse(page(fav, 1).contains("换季补水面膜怎么选"));
        pager.setCurrentItem(2);
        waitUntil("the favourite article", () -> page(fav, 2).contains("换季补水面膜怎么选"));
        assertFalse(page(fav, 2).contains("三分钟学会底妆打底"));
    }

    /** More liked goods than a page (the server's 20): the end of the goods tab loads the rest, as load-more stays on. */
    @Test
    public void likedGoodsPastTheFirstPageLoadAtTheEnd() {
        int alice = login("13800000001", "alice123").user.id;
        // Ten copies of goods 1 get ids 13 to 22, so liking ids 1 to 22 gives 22 liked goods: 20
        // on the first page and 2 on the second.
        for (int id = 13; id <= 22; id++) {
            JsonObject copy = server.store().goods.get(1).deepCopy();
            copy.addProperty("id", id);
            server.store().goods.put(id, copy);
        }
        for (int id = 1; id <= 22; id++) server.store().likes(alice).add(id);
        MyFavoriteActivity fav = launch(MyFavoriteActivity.class);
        RecyclerView rows = fav.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":0")
                .getView().findViewById(R.id.new_recycler_view);
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() >= 20);
        assertFalse(page(fav, 0).contains("丝绒哑光口红 #03 枫叶红")); // the first liked comes last, on page 2
        // Scrolling to the last row reaches the end of the list, which triggers the load of page
        // 2.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() >= 22);
        // A plain scroll after the load brings the newest rows into view so their texts are bound
        // before the check.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(page(fav, 0).contains("丝绒哑光口红 #03 枫叶红"));
    }
}
