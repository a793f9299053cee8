/*
 * Walks the main screen's category tab: a category's picture and then a brand's name each start
 * GoodsListActivity. The test launches that activity from the captured intent and checks which
 * goods it lists. The static helpers find, clickText and categoryTab are shared with the other
 * goods tests. find searches the visible view tree depth-first for an exact text, and clickText
 * climbs from that text to the nearest view with a click listener.
 */
package com.jalvivio.nhx.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.category.CategoryFragment;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 2: the category tab lists the categories and the brands; each opens its goods. */
public class CategoryBrowseTest extends JobTestSupport {

    @Test
    public void categoryAndBrandOpenTheirGoods() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ct_category).performClick();
        View tab = categoryTab(main);
        waitUntil("the categories", () -> texts(tab).contains("美妆") && texts(tab).contains("母婴"));

        // Only the first item_category_left_iv in the tree is found, so this clicks the first
        // category's picture.
        tab.findViewById(R.id.item_category_left_iv).performClick();   // the first category's picture
        Intent byCategory = nextStarted(main);
        assertEquals("美妆", byCategory.getStringExtra("category"));
        GoodsListActivity cosmetics = launch(GoodsListActivity.class, byCategory);
        // Goods of its sub-categories (masks, lipsticks, skin care) are in, baby goods are not.
        waitUntil("the category's goods", () -> shows(cosmetics, "玻尿酸补水面膜") && shows(cosmetics, "丝绒哑光口红"));
        assertFalse(shows(cosmetics, "婴儿配方奶粉"));

        // Entry 1 of category_top_menus switches the tab's content from categories to brands.
        clickText(tab.findViewById(R.id.list_menus), main.getResources().getStringArray(R.array.category_top_menus)[1]);
        waitUntil("the brands", () -> texts(tab).contains("Little Star"));
        clickText(tab.findViewById(R.id.vp_content), "Little Star");
        Intent byBrand = nextStarted(main);
        assertEquals("Little Star", byBrand.getStringExtra("brand"));
        GoodsListActivity baby = launch(GoodsListActivity.class, byBrand);
        waitUntil("the brand's goods", () -> shows(baby, "婴儿配方奶粉") && shows(baby, "超薄透气纸尿裤"));
        assertFalse(shows(baby, "玻尿酸补水面膜"));
    }

    /**
     * Returns the view of the first CategoryFragment the support fragment manager holds. If there
     * is none, the AssertionError fails the test with a readable message.
     */
    static View categoryTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CategoryFragment) return f.getView();
        throw new AssertionError("no category tab");
    }

    /** Clicks the nearest clickable view holding the text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing clickable shows " + text);
        v.performClick();
    }

    static View find(View view, String text) {
        // An invisible or gone view ends the search for its whole branch, so text on a hidden page
        // never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match: "Star" would not find a view showing
        // "Little Star".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, so the first match in layout order
                // wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
