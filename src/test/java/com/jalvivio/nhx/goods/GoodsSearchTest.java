/*
 * Searches goods by keyword through SearchActivity and launches the GoodsListActivity it starts
 * with the key extra. It checks that only matching goods appear, then sorts by price both ways and
 * by sales. Order is judged by before, which compares where the first texts containing each name
 * fall in the window's visible texts.
 */
package com.jalvivio.nhx.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;
import com.jalvivio.nhx.ui.goods.SearchActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: search goods by keyword, then sort the results by price and by sales. */
public class GoodsSearchTest extends JobTestSupport {

    /**
     * Names are matched as substrings, so a longer text such as a full product title still counts.
     */
    static final String MASK = "玻尿酸补水面膜", TONER = "保湿化妆水";

    @Test
    public void keywordFindsOnlyMatchingGoodsSortedByPriceAndSales() {
        SearchActivity search = launch(SearchActivity.class);
        EditText input = search.findViewById(R.id.edt_search);
        input.setText("保湿");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextStarted(search);
        assertEquals("保湿", next.getStringExtra("key"));
        GoodsListActivity list = launch(GoodsListActivity.class, next);
        // "保湿" is in the toner's name and in the mask's description, in no other goods.
        waitUntil("the results", () -> shows(list, TONER) && shows(list, MASK));
        assertFalse(shows(list, "口红"));

        list.findViewById(R.id.cb_price).performClick();   // cheapest first: mask 89, toner 118
        waitUntil("price ascending", () -> before(list, MASK, TONER));
        list.findViewById(R.id.cb_price).performClick();   // then dearest first
        waitUntil("price descending", () -> before(list, TONER, MASK));
        list.findViewById(R.id.cb_sale).performClick();    // best sellers first: mask 1520, toner 395
        waitUntil("sales descending", () -> before(list, MASK, TONER));
        // The sales sort box must stay checked after the click.
        assertTrue(((android.widget.CheckedTextView) list.findViewById(R.id.cb_sale)).isChecked());
    }

    /**
     * Both names must appear, and the first must come earlier in the list. If either is missing
     * (index -1) the result is false, so a wait keeps going until both rows are on screen.
     */
    static boolean before(Activity a, String first, String second) {
        List<String> t = texts(a.getWindow().getDecorView());
        int i = indexOf(t, first), j = indexOf(t, second);
        return i >= 0 && j >= 0 && i < j;
    }

    /**
     * Returns the index of the first text that contains part, not one that equals it, or -1 when
     * none does.
     */
    static int indexOf(List<String> texts, String part) {
        for (int i = 0; i < texts.size(); i++) if (texts.get(i).contains(part)) return i;
        return -1;
    }
}
