/*
 * Checks the shop home, the first channel page. The category grid must hold exactly six tiles,
 * three brand sections must appear, and the recommended list must fill. The banner test taps three
 * pages in turn; each tap also advances the pager. The first page opens a topic, whose goods are
 * checked. The second opens the bundle with pick_type p1. The third opens a web page.
 */
package com.jalvivio.nhx.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.TopicEntity;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.home.TopicDetailActivity;
import com.jalvivio.nhx.ui.home.activity.BannerActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop home (精选): banner, category tiles, brand sections, recommended goods. */
public class ShopHomeTest extends HomeTestSupport {

    @Test
    public void theShopHomeShowsItsSections() {
        MainActivity main = launch(MainActivity.class);
        View shop = page(main, 0).getView();
        // The test first waits for any tiles, then requires exactly six.
        waitUntil("the category tiles", () -> ((GridView) shop.findViewById(R.id.gv_select_classify_more)).getCount() > 0);
        // the second-level categories, six at most
        assertEquals(6, ((GridView) shop.findViewById(R.id.gv_select_classify_more)).getCount());
        waitUntil("the brand sections", () -> ((ViewGroup) shop.findViewById(R.id.item_header_famous)).getChildCount() == 3);
        // recommended goods: the header, four goods and the footer
        CommRecyclerView list = shop.findViewById(R.id.recyclerView_main);
        waitUntil("the recommended goods", () -> list.recyclerView.getAdapter().getItemCount() >= 5);
        // The shown texts must include the mask category but not the health-supplement one.
        assertTrue(shows(main, "面膜"));
        assertFalse(shows(main, "保健品"));
    }

    @Test
    public void theHomeBannerPages() {
        MainActivity main = launch(MainActivity.class);
        ConvenientBanner<?> banner = shopHomeBanner(main);
        tapCurrentPage(banner);
        Intent topic = nextStarted(main);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("春季护肤专场", ((TopicEntity) topic.getSerializableExtra("topic")).title);
        // The topic page is launched to check that its own goods and title load.
        TopicDetailActivity ranking = launch(TopicDetailActivity.class, topic);
        waitUntil("the topic's goods", () -> shows(ranking, "防晒乳 SPF50+ 60ml"));
        assertTrue(shows(ranking, "春季护肤专场"));
        // Idle settles the pager's jump to the next page, so tapCurrentPage finds the child whose
        // left edge matches the scroll position.
        idle();
        tapCurrentPage(banner);
        Intent bundle = nextStarted(main);
        assertEquals(BannerActivity.class.getName(), bundle.getComponent().getClassName());
        assertEquals("p1", bundle.getStringExtra("pick_type"));
        idle();
        tapCurrentPage(banner);
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page's url must end with the banner's desc/8 path.
        assertTrue(web.getStringExtra("url").endsWith("desc/8"));
    }
}
