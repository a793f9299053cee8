/*
 * Adds goods 3 to a logged-in user's cart from its product page. It then checks that the cart
 * badge appears, that the store holds exactly one unit, and that the cart button opens
 * ShopCartActivity listing the goods. The test launches ShopCartActivity itself from the intent
 * the page started.
 */
package com.jalvivio.nhx.goods;

import java.util.ArrayList;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.shop.ShopCartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 8: add the product to the cart; the cart badge shows and the cart lists it. */
public class GoodsCartTest extends JobTestSupport {

    @Test
    public void addToCartShowsTheBadgeAndTheCartHoldsIt() {
        int alice = login("13800000001", "alice123").user.id;
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", 3));
        waitUntil("the goods", () -> shows(page, "温和氨基酸洁面乳 120g"));
        View badge = page.findViewById(R.id.tv_cart_num);
        // Before the add, the badge must be gone, not just empty, so that turning VISIBLE is a
        // real change.
        assertEquals(View.GONE, badge.getVisibility());

        page.findViewById(R.id.tv_add_cart).performClick();
        waitUntil("the badge after the fly-to-cart animation", () -> badge.getVisibility() == View.VISIBLE);
        // Amounts are added up over every cart line for this user and goods. One tap must
        // therefore give 1 in total; a second line or an amount of 2 would fail the check.
        int amount = 0;
        for (JsonObject line : new ArrayList<>(server.store().cart))
            if (line.get("user_id").getAsInt() == alice && line.get("goods_id").getAsInt() == 3) amount += line.get("amount").getAsInt();
        assertEquals(1, amount);

        page.findViewById(R.id.cb_cart).performClick();
        Intent next = nextStarted(page);
        // Only the target class is checked here; the intent is then launched by hand to see the
        // cart's contents.
        assertEquals(ShopCartActivity.class.getName(), next.getComponent().getClassName());
        ShopCartActivity cart = launch(ShopCartActivity.class, next);
        waitUntil("the cart", () -> shows(cart, "温和氨基酸洁面乳 120g"));
    }
}
