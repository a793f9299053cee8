/*
 * Launches MainActivity and reads the home tab's channel strip and content pager. When the
 * server's five channels arrive, both must count five. The first page must be a
 * SelectionPurchasingFragment. Tapping the fourth strip item must move the pager to index 3, which
 * holds a HipsterSelectShopFragment whose id argument is 1.
 */
package com.jalvivio.nhx.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.view.HipsterSelectShopFragment;
import com.jalvivio.nhx.ui.home.view.HomeFragment;
import com.jalvivio.nhx.ui.home.view.SelectionPurchasingFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home channels: the bundled menus, then the server's, each building its page. */
public class HomeChannelsTest extends HomeTestSupport {

    @Test
    public void theTabStripSwitchingPages() {
        MainActivity main = launch(MainActivity.class);
        HomeFragment home = homeFragment(main);
        RecyclerView strip = home.getView().findViewById(R.id.list_menus);
        // the server's five channels replace the three bundled ones, page for page
        waitUntil("the server's channels", () -> strip.getAdapter().getItemCount() == 5);
        assertEquals(5, home.contentPager.getAdapter().getCount());
        assertTrue(page(main, 0) instanceof SelectionPurchasingFragment);

        // Position 3 is the fourth channel. Idle lets the click's page switch run before the pager
        // is read.
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, home.contentPager.getCurrentItem());
        Fragment beauty = page(main, 3);
        assertTrue(beauty instanceof HipsterSelectShopFragment);
        // The page gets its channel's id through its arguments, here 1.
        assertEquals(1, beauty.getArguments().getInt("id"));
    }
}
