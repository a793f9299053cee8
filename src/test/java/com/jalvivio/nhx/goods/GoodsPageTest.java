/*
 * Opens the product page for goods 1 and checks each part in turn. First the name, price and
 * origin text, then the review title and the recommendations, then the options dialog and the
 * purchase-notes dialog. Last, the Details page loads the description URL. Dialogs are read
 * through ShadowDialog.getLatestDialog and are dismissed before the next one opens, so each check
 * sees the dialog just opened.
 */
package com.jalvivio.nhx.goods;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsDetailFragment;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the product page shows the goods, its options, its purchase notes and its description. */
public class GoodsPageTest extends JobTestSupport {


    @Test
    public void productPageShowsGoodsOptionsNotesAndDetails() {
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", 1));
        // The price must show formatted with two decimals, for example 89 shown as ¥89.00.
        waitUntil("the goods", () -> shows(page, "玻尿酸补水面膜 10片装") && shows(page, "¥89.00") && shows(page, "东京直邮"));
        // The review preview and the recommendations (the other mask category goods first) arrive too.
        waitUntil("reviews and recommendations", () -> shows(page, page.getString(R.string.widget_comments_title, 2)) && shows(page, "美妆惊喜福袋"));

        page.findViewById(R.id.llayout_attrs).performClick();
        Dialog attrs = ShadowDialog.getLatestDialog();
        // Option texts are searched from the dialog's decor view, not the page, because the dialog
        // has its own window.
        waitUntil("the options", () -> texts(attrs.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("规格", "标准装", "大容量装")));
        attrs.dismiss();

        page.findViewById(R.id.item_good_rule).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page.getString(R.string.widget_goods_rule_title)));
        ShadowDialog.getLatestDialog().dismiss();

        // Entry 1 of goods_top_titles is the Details title; clicking it pages to the description.
        CategoryBrowseTest.clickText(page.findViewById(R.id.recycler_titles), page.getResources().getStringArray(R.array.goods_top_titles)[1]);
        // The Details page (the pager's own GoodsDetailFragment) loads the description.
        waitUntil("the description", () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments())
                if (f instanceof GoodsDetailFragment && f.getView() != null && f.getView().getParent() == page.findViewById(R.id.pager_content)) {
                    String url = shadowOf((WebView) f.getView().findViewById(R.id.webview_goods_detail)).getLastLoadedUrl();
                    // The URL stays null until a load starts, and it must end with the path for
                    // goods 1.
                    return url != null && url.endsWith("/desc/1");
                }
            return false;
        });
    }
}
