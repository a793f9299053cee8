/*
 * Checks how WebViewActivity handles pages and links. It loads the url extra and loads an ordinary
 * link in the same WebView. A link marked good_detail becomes a GOODS_DETAIL intent with an int
 * good_id, and a marked link with an empty query starts nothing. The close button finishes the
 * page. Links go straight to the WebViewClient held by the Robolectric shadow, and loads are read
 * back with getLastLoadedUrl, so no page is fetched.
 */
package com.jalvivio.nhx.feed;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends FeedTestSupport {

    @Test
    public void aPlainWebPageLoadsFollowsLinksAndCloses() {
        WebViewActivity page = launch(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://m.shop.example/article/601.html"));
        // The WebView is the first child of the webview container, not the container itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        assertEquals("http://m.shop.example/article/601.html", shadowOf(web).getLastLoadedUrl());

        // an ordinary link loads in place; a goods link goes to the goods page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/article/603.html");
        assertEquals("http://m.shop.example/article/603.html", shadowOf(web).getLastLoadedUrl());
        // The good_id value 5 from the query must arrive as an int extra, not as a string.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/x?_appbiz=good_detail&good_id=5");
        Intent goods = nextStarted(page);
        assertEquals("com.jalvivio.nhx.intent.action.GOODS_DETAIL", goods.getAction());
        assertEquals(5, goods.getIntExtra("good_id", 0));
        // a business link with an empty query part opens nothing and does not crash the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/x_appbiz?"));
        assertNull(shadowOf(page).getNextStartedActivity());

        tap(page, R.id.img_close);
        assertTrue(page.isFinishing());
    }
}
