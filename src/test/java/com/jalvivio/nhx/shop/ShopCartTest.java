/*
 * Drives the shopping cart screens against the test server. Before each test Alice is logged in
 * and given two cart lines through ShopCartModel: goods 1 once at 89.00 and goods 3 twice at
 * 69.00. The tests tap rows found with the nth and all lookups and wait for the screen or the
 * server store to settle. They then check totals, quantities, started intents and the server's
 * cart. groupText, lines and serverAmount read the first group's own texts, its line count and a
 * server quantity.
 */
package com.jalvivio.nhx.shop;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.shop.CategoryActivity;
import com.jalvivio.nhx.ui.shop.OrderHomeActivity;
import com.jalvivio.nhx.ui.shop.ShopCartActivity;
import com.jalvivio.nhx.ui.shop.ShopCartModel;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: lines loaded from the server, selection, quantities, totals, delete, check-out. */
public class ShopCartTest extends ShopTestSupport {

    @Before
    public void aliceHasTwoLines() {
        login("13800000001", "alice123");
        // blockingFirst waits for the server's answer, so both lines exist before any screen
        // opens.
        new ShopCartModel().addShopCart(1, 1, "suppliers").blockingFirst(); // 89.00
        new ShopCartModel().addShopCart(3, 2, "suppliers").blockingFirst(); // 69.00 x 2
    }

    /** A text of the first cart group's own row, not of its goods lines (which reuse the ids). */
    static String groupText(Activity a, int id) {
        // This is the first goods container. The group's own texts sit beside it under the same
        // parent, while its lines repeat the same ids inside it.
        View goods = nth(a, R.id.llayout_cart, 0);
        for (View v : all((View) goods.getParent(), id)) {
            // Climbs from each match towards the root. Reaching goods means the view belongs to a
            // line; reaching null means it lies outside every line and so is the group's own.
            View p = v;
            while (p != null && p != goods) p = p.getParent() instanceof View ? (View) p.getParent() : null;
            if (p == null) return ((TextView) v).getText().toString();
        }
        // Null when the group row has no visible view with that id.
        return null;
    }

    private ShopCartActivity openCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class).putExtra("type", 4);
        ShopCartActivity cart = launch(ShopCartActivity.class, intent);
        waitUntil("the cart group", () -> shows(cart, "东京直邮") && shows(cart, "温和氨基酸洁面乳"));
        return cart;
    }

    /** Goods lines shown in the first cart group. */
    private static int lines(Activity a) {
        List<View> groups = all(a.getWindow().getDecorView(), R.id.llayout_cart);
        // One child per goods line, and 0 while no group is visible, as after the last line is
        // deleted.
        return groups.isEmpty() ? 0 : ((android.view.ViewGroup) groups.get(0)).getChildCount();
    }

    private int serverAmount(int goodsId) {
        // Loops over a copy of the server's cart list rather than the live list.
        for (JsonObject l : new ArrayList<>(server.store().cart)) if (l.get("goods_id").getAsInt() == goodsId) return l.get("amount").getAsInt();
        // 0 means there is no line for that goods, which the delete test relies on.
        return 0;
    }

    @Test
    public void selectedLinesWithQuantitiesGiveTheTotalAndGoToCheckout() {
        ShopCartActivity cart = openCart();
        // Lines come from the server unselected: nothing counted yet.
        assertEquals(cart.getString(R.string.pay_title, 0), groupText(cart, R.id.tv_buy));
        // Index 0 of rb_top is the group's box and the lines' boxes follow, so index 1 is the
        // first line.
        nth(cart, R.id.rb_top, 0).performClick();          // the supplier group's box
        // Once both lines are selected, 89.00 + 2 × 69.00 = 227.00.
        waitUntil("the group total", () -> groupText(cart, R.id.tv_price).equals("¥227.00"));
        assertEquals(cart.getString(R.string.pay_title, 2), groupText(cart, R.id.tv_buy)); // lines, not pieces

        // The stepper of the first line: + makes it 2 pieces, on screen and on the server.
        nth(nth(cart, R.id.amount_view, 0), R.id.widget_amount_plus, 0).performClick();
        // The plus tap counts only once the server holds amount 2 for goods 1.
        waitUntil("the new amount on the server", () -> serverAmount(1) == 2);
        // 2 × 89.00 + 2 × 69.00 = 316.00.
        waitUntil("the new total", () -> groupText(cart, R.id.tv_price).equals("¥316.00"));

        nth(cart, R.id.tv_buy, 0).performClick();
        Intent next = nextStarted(cart);
        assertEquals(OrderHomeActivity.class.getName(), next.getComponent().getClassName());
        // Check-out hands the whole selected group to OrderHomeActivity with type 3, carrying the
        // updated amount.
        assertEquals(3, next.getIntExtra("type", 0));
        ShopCartItemEntity group = (ShopCartItemEntity) next.getSerializableExtra("item");
        assertEquals(2, group.goods.get(0).amount);
        assertTrue(group.goods.get(0).selected && group.goods.get(1).selected);
    }

    @Test
    public void theStepperStaysBetweenOneAndTheStock() {
        // With stock 2 and an amount of 2 already in the cart, the plus on the second line has no
        // room to grow.
        server.store().goods.get(3).addProperty("stock", 2);  // the second line already holds 2
        ShopCartActivity cart = openCart();
        // The first line holds 1, the lower bound, so minus must leave it there.
        nth(nth(cart, R.id.amount_view, 0), R.id.widget_amount_minus, 0).performClick();
        nth(nth(cart, R.id.amount_view, 1), R.id.widget_amount_plus, 0).performClick();
        // No change is expected, so there is nothing to wait for; twenty idle passes give any
        // request the taps might send time to land.
        for (int i = 0; i < 20; i++) idle();
        assertEquals("1", ((TextView) nth(nth(cart, R.id.amount_view, 0), R.id.widget_amount_value, 0)).getText().toString());
        assertEquals("2", ((TextView) nth(nth(cart, R.id.amount_view, 1), R.id.widget_amount_value, 0)).getText().toString());
        // The server, like the screen, keeps both amounts at their bounds.
        assertEquals(1, serverAmount(1));
        assertEquals(2, serverAmount(3));
    }

    @Test
    public void checkoutWithNothingSelectedIsRefused() {
        ShopCartActivity cart = openCart();
        // Index 1 is the first line's box, goods 1 at 89.00.
        nth(cart, R.id.rb_top, 1).performClick();          // select one line, then unselect it
        waitUntil("one line counted", () -> groupText(cart, R.id.tv_buy).equals(cart.getString(R.string.pay_title, 1)));
        assertEquals("¥89.00", groupText(cart, R.id.tv_price));
        nth(cart, R.id.rb_top, 1).performClick();
        waitUntil("nothing counted", () -> groupText(cart, R.id.tv_buy).equals(cart.getString(R.string.pay_title, 0)));
        nth(cart, R.id.tv_buy, 0).performClick();
        idle();
        // With nothing selected, the tap only shows a toast and starts no screen.
        assertEquals(cart.getString(R.string.none_goods_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void deleteALineFromTheCartTab() {
        MainActivity main = launch(MainActivity.class);
        // The cart tab of MainActivity shows the same cart without ShopCartActivity.
        main.findViewById(R.id.ct_cart).performClick();
        waitUntil("the cart tab", () -> lines(main) == 2);
        // The title bar with tv_right sits beside the list under the list's parent, so lookups
        // start there.
        View cartPage = (View) nth(main, R.id.recycler_cart, 0).getParent();
        nth(cartPage, R.id.tv_right, 0).performClick();    // edit mode: delete icons instead of steppers
        idle();
        // Edit mode hides every stepper, and all skips invisible views, so the result is empty.
        assertTrue(all(cartPage, R.id.amount_view).isEmpty());
        nth(cartPage, R.id.img_delete, 0).performClick();
        waitUntil("the line gone", () -> lines(main) == 1);
        // Only goods 3 remains; the server dropped goods 1 but kept goods 3 at 2.
        assertEquals("温和氨基酸洁面乳 120g", ((TextView) nth(nth(main, R.id.llayout_cart, 0), R.id.tv_right_title, 0)).getText().toString());
        assertEquals(0, serverAmount(1));
        assertEquals(2, serverAmount(3));
        // deleting the last line leaves edit mode
        RecyclerView rows = ((CommRecyclerView) nth(main, R.id.recycler_cart, 0)).recyclerView;
        // Each poll scrolls the list 50 px down until the recommendation section shows; only then
        // is the remaining line's delete icon tapped.
        waitUntil("the recommendations below", () -> { rows.scrollBy(0, 50); return shows(main, "猜你喜欢"); });
        nth(cartPage, R.id.img_delete, 0).performClick();
        waitUntil("the cart empty", () -> lines(main) == 0);
        // Emptying the cart switches the title button back to its edit label.
        assertEquals("编辑", ((TextView) nth(cartPage, R.id.tv_right, 0)).getText().toString());
    }

    @Test
    public void anEmptyCartRecommendsGoodsAndLeadsToTheCategories() {
        // This login replaces Alice's from the @Before method, so the lines seeded there are not
        // in this cart.
        login("13800000003", "carol123");                 // nothing in Carol's cart
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class).putExtra("type", 4);
        ShopCartActivity cart = launch(ShopCartActivity.class, intent);
        waitUntil("the recommendations", () -> shows(cart, "再去逛逛"));
        // An empty cart shows no group at all.
        assertTrue(all(cart.getWindow().getDecorView(), R.id.llayout_cart).isEmpty());
        nth(cart, R.id.item_shop_recommend_tv, 0).performClick();
        Intent next = nextStarted(cart);
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is launched by hand to check that the category screen loads its data.
        CategoryActivity categories = launch(CategoryActivity.class, next);
        waitUntil("the categories", () -> shows(categories, "美妆"));
    }
}
