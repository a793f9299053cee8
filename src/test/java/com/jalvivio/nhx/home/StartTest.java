/*
 * Starts from SplashActivity and checks that it hands off to MainActivity. It also checks that the
 * splash stored the server's four tab icons, in tab order, and icon version "1". Once every icon
 * picture is in Fresco's disk cache, MainActivity launched from the handoff intent must show the
 * server's cart title on the first tab. The second test clears the icon table to get the built-in
 * tabs, then checks that tab clicks move the pager and the selection.
 */
package com.jalvivio.nhx.home;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.dbutils.cw.IconDBManager;
import com.jalvivio.nhx.entity.IconEntity;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.SplashActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: splash, the tab icon table, MainActivity's four tabs. */
public class StartTest extends JobTestSupport {

    @Test
    public void startStoresTheTabIconsAndReachesTheHomeTab() {
        SplashActivity splash = launch(SplashActivity.class);
        // This handoff intent is kept and used later to launch MainActivity.
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the tab icon table read back: the server's four tabs, in tab order, and its version
        List<IconEntity> icons = IconDBManager.getInstance().getIconList(splash);
        assertEquals(4, icons.size());
        assertEquals("购物车", icons.get(2).title);
        // The icon URLs must point at the local test server.
        assertTrue(icons.get(0).icon_select.startsWith("http://127.0.0.1:"));
        assertEquals("1", UserHelper.getIconVersion(splash));

        // the splash fetched the pictures into the disk cache; once all are there the server's tabs show
        waitUntil("the tab pictures to be cached", () -> {
            // The check fails as soon as any icon's selected or unselected picture is missing from
            // the disk cache.
            for (IconEntity icon : icons)
                if (!Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(icon.icon_select))
                        || !Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(icon.icon_unselect))) return false;
            return true;
        });
        // MainActivity is launched only after the pictures are cached, so it can show the server's
        // tabs.
        MainActivity main = launch(MainActivity.class, next);
        assertEquals("购物车", ((TextView) main.findViewById(R.id.tv_cart_icon)).getText().toString());
        assertEquals(0, main.viewPager.getCurrentItem());
        waitUntil("the server's channels", () -> shows(main, "美妆"));
    }

    @Test
    public void tabClicksSwitchPages() {
        // no stored tab icons: the built-in tabs
        IconDBManager.getInstance().removeAll(RuntimeEnvironment.getApplication());
        MainActivity main = launch(MainActivity.class);
        // With an empty icon table, the built-in cart label shows instead of the server's.
        assertEquals("购物袋", ((TextView) main.findViewById(R.id.tv_cart_icon)).getText().toString());
        main.findViewById(R.id.ct_cart).performClick();
        idle();
        // The cart is page 2 and the mine tab is page 3, and the clicked tab becomes selected.
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.ct_cart).isSelected());
        main.findViewById(R.id.ct_mine).performClick();
        idle();
        assertEquals(3, main.viewPager.getCurrentItem());
        // Selecting the mine tab must clear the cart tab's selection.
        assertTrue(!main.findViewById(R.id.ct_cart).isSelected());
    }
}
