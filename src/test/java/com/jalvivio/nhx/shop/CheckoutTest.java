/*
 * Runs checkout on OrderHomeActivity against the test server, then inspects the order the server
 * stored. Each sub-screen (address, coupons, invoice) is launched by hand from the intent that
 * checkout started. The coupon result is delivered back with receiveResult. The amount on screen
 * is read through paid(). The submitted order is checked in the intent sent to PayMainActivity and
 * in the server's JSON from serverOrder. The type extra picks the flow: 3 for a selected cart
 * group, 4 for a single goods bought at once.
 */
package com.jalvivio.nhx.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.ui.coupon.view.SelectCouponsActivity;
import com.jalvivio.nhx.ui.orders.OrderCategoryActivity;
import com.jalvivio.nhx.ui.orders.OrderModel;
import com.jalvivio.nhx.ui.setting.address.AddressActivity;
import com.jalvivio.nhx.ui.setting.address.AddressModel;
import com.jalvivio.nhx.ui.shop.InvoiceActivity;
import com.jalvivio.nhx.ui.shop.OrderHomeActivity;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.shop.ShopCartModel;
import com.jalvivio.nhx.utils.AddressHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (OrderHomeActivity): address, price check, coupon, invoice, submit; the order is unpaid. */
public class CheckoutTest extends ShopTestSupport {

    /**
     * item must be Serializable because it travels as an intent extra; callers pass either a cart
     * group or a GoodsDetailsEntity.
     */
    private OrderHomeActivity openCheckout(java.io.Serializable item, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHomeActivity.class)
                .putExtra("item", item).putExtra("type", type);
        return launch(OrderHomeActivity.class, intent);
    }

    /** The amount to pay (the goods rows above carry tv_price too). */
    private static String paid(OrderHomeActivity home) {
        // The goods rows come first, so taking the last match relies on all() keeping layout
        // order; with no match, get would throw.
        List<android.view.View> prices = all(home.getWindow().getDecorView(), R.id.tv_price);
        return ((android.widget.TextView) prices.get(prices.size() - 1)).getText().toString();
    }

    /** Stores the user's addresses as the address screen does when it loads them. */
    private void storeAddresses() {
        // Fetches the user's addresses from the server and saves them locally, so checkout opened
        // afterwards prices the goods without a visit to the address screen.
        List<AddressItem> list = new AddressModel().getAddress().blockingFirst().data.consignees;
        AddressHelper.saveAddress(RuntimeEnvironment.getApplication(), list);
    }

    @Test
    public void cartGroupChecksOutWithAddressCouponAndInvoiceAsAnUnpaidOrder() {
        login("13800000001", "alice123");
        // Emptying the local address store makes checkout start with the empty-address prompt
        // asserted below.
        AddressHelper.deleteAllAddress(RuntimeEnvironment.getApplication());
        new ShopCartModel().addShopCart(1, 1, "suppliers").blockingFirst(); // 89.00
        new ShopCartModel().addShopCart(3, 2, "suppliers").blockingFirst(); // 69.00 x 2
        // Both goods land in the first group. Every line is marked selected before the group goes
        // to checkout, so 89.00 and 2 x 69.00 are both ordered.
        ShopCartItemEntity group = new ShopCartModel().getShopCartList().blockingFirst().data.goods_groups.get(0);
        for (ShopCartGoodEntity g : group.goods) g.selected = true;
        OrderHomeActivity home = openCheckout(group, 3);
        assertTrue(shows(home, home.getString(R.string.shop_address_empty)));

        // Address: picked on the address screen, then the server prices the goods.
        home.findViewById(R.id.llayout_select_address).performClick();
        // nextStarted returns the intent checkout fired, so AddressActivity gets exactly the
        // extras checkout chose.
        AddressActivity address = launch(AddressActivity.class, nextStarted(home));
        waitUntil("the addresses", () -> shows(address, "建国路88号3号楼1201"));
        nth(address, R.id.llayout_root, 0).performClick();
        // 227.00 of goods (free shipping from 199) + 9.1 % tax 20.66
        waitUntil("the price check", () -> paid(home).equals("¥247.66"));
        assertEquals("¥0.00", text(home, R.id.tv_express_price));
        // Worked: 89.00 + 2 x 69.00 = 227.00; 227.00 x 0.091 = 20.657, shown as 20.66; 227.00 +
        // 20.66 = 247.66.
        assertEquals("¥20.66", text(home, R.id.tv_tax));

        // Coupon: Alice's 30 off from 199.
        home.findViewById(R.id.flayout_coupons).performClick();
        Intent couponIntent = nextStarted(home);
        SelectCouponsActivity coupons = launch(SelectCouponsActivity.class, couponIntent);
        // Exactly one coupon row is usable for this order, and waiting on that count also waits
        // for the list to load.
        waitUntil("the usable coupons", () -> all(coupons.getWindow().getDecorView(), R.id.rb_checkbox).size() == 1);
        nth(coupons, R.id.rb_checkbox, 0).performClick();
        idle();
        coupons.findViewById(R.id.tv_sure).performClick();
        // The two screens were launched separately, so the coupon screen's result intent is handed
        // to checkout here, matched to the request intent checkout started.
        shadowOf(home).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 247.66 - 30 = 217.66, so the tax stays at 20.66 and is not recomputed on the reduced
        // amount.
        waitUntil("the price with the coupon", () -> paid(home).equals("¥217.66"));
        assertEquals("-¥30", text(home, R.id.layout_coupons_tv));

        // Invoice for a company.
        home.findViewById(R.id.cb_invoice).performClick();
        // The invoice checkbox is ticked before the invoice row is opened.
        home.findViewById(R.id.flayout_invoice).performClick();
        InvoiceActivity invoice = launch(InvoiceActivity.class, nextStarted(home));
        invoice.findViewById(R.id.rb_company).performClick();
        ((EditText) invoice.findViewById(R.id.edt_company)).setText("Acme Ltd");
        invoice.findViewById(R.id.tv_save).performClick();
        idle();
        // Saving closes the invoice screen, and checkout shows the company title without a result
        // being delivered here.
        assertTrue(invoice.isFinishing());
        assertTrue(text(home, R.id.tv_invoice).contains("Acme Ltd"));

        home.findViewById(R.id.tv_create_order).performClick();
        Intent pay = nextStarted(home);
        assertEquals(PayMainActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives flag 201 and the submitted order, whose total is the reduced
        // 217.66.
        assertEquals(201, pay.getIntExtra("flag", 0));
        OrderSubmitEntity order = (OrderSubmitEntity) pay.getSerializableExtra("order");
        assertEquals(217.66, order.total, 0.001);

        JsonObject stored = serverOrder(order.id);
        // Status 0 is the unpaid state that tab id 0 lists below. The second line is the goods
        // added twice, and the coupon code and paper invoice title are stored with the order.
        assertEquals(0, stored.get("status").getAsInt());
        JsonArray items = stored.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals(2, items.get(1).getAsJsonObject().get("num").getAsInt());
        assertEquals("CP1N901", stored.get("coupon_code").getAsString());
        assertEquals("Acme Ltd", stored.getAsJsonObject("invoice").get("title").getAsString());
        assertEquals(home.getString(R.string.invoice_type_paper), stored.getAsJsonObject("invoice").get("type").getAsString());
        assertTrue("the ordered lines leave the cart", server.store().cart.isEmpty());

        // The unpaid tab of the order list shows it.
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), OrderCategoryActivity.class).putExtra("id", 0);
        // Tab id 0 is the unpaid tab, where the order appears with its total and the "待付款" label.
        OrderCategoryActivity list = launch(OrderCategoryActivity.class, listIntent);
        waitUntil("the unpaid order", () -> shows(list, "¥217.66"));
        assertTrue(shows(list, "待付款"));
    }

    @Test
    public void buyNowOrdersOnePiece() {
        login("13800000002", "bob12345");
        storeAddresses();
        GoodsDetailsEntity goods = new OrderModel().getGoodsDetails(7).blockingFirst().data.product;
        // Type 4 with goods 7 orders exactly one piece, which the stored line confirms below.
        OrderHomeActivity home = openCheckout(goods, 4);
        // 45.00 + 8.00 shipping below 88, no tax
        waitUntil("the price check", () -> paid(home).equals("¥53.00"));
        home.findViewById(R.id.tv_create_order).performClick();
        OrderSubmitEntity order = (OrderSubmitEntity) nextStarted(home).getSerializableExtra("order");
        JsonObject line = serverOrder(order.id).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(7, line.get("goods_id").getAsInt());
        assertEquals(1, line.get("num").getAsInt());
        assertEquals(0, serverOrder(order.id).get("status").getAsInt());
    }

    @Test
    public void goodsOutOfStockFailTheCheckAndCannotBeSubmitted() {
        login("13800000001", "alice123");
        storeAddresses();
        GoodsDetailsEntity goods = new OrderModel().getGoodsDetails(11).blockingFirst().data.product; // stock 0
        // The order count taken before checkout later shows that no order was created.
        int before = server.store().orders.size();
        OrderHomeActivity home = openCheckout(goods, 4);
        // The price check itself fails with a toast that contains "库存不足"; matching with contains
        // fixes only that part of the text.
        waitUntil("the failed price check", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("库存不足"));
        home.findViewById(R.id.tv_create_order).performClick();
        idle();
        // Submitting after the failed check is refused with the shop_address_fee message, no
        // screen is started and the order count is unchanged.
        assertEquals(home.getString(R.string.shop_address_fee), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(before, server.store().orders.size());
    }
}
