/*
 * Logs in and walks the shop home banner to the pick-three bundle page, then drives the order to
 * the pay screen. On the way it picks goods, chooses a non-default address, fills a company
 * invoice and submits. Each screen is launched from the intent the previous one started, so the
 * test follows the app's own navigation. The fake server's order list is counted before
 * submitting. The one order added is then checked for its pick type, consignee address and invoice
 * title, and the pay intent for its from-order flag and its serialized order.
 */
package com.jalvivio.nhx.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.activity.BannerActivity;
import com.jalvivio.nhx.ui.home.activity.OrderBannerActivity;
import com.jalvivio.nhx.ui.setting.address.AddressActivity;
import com.jalvivio.nhx.ui.shop.InvoiceActivity;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A pick-N bundle from the home banner becomes an order: pick three, address, invoice, submit, pay screen. */
public class BundleOrderTest extends HomeTestSupport {

    /**
     * Maps a goods position to the adapter position by skipping the header, so position 0 reads
     * adapter position 1. It returns null while that row is not laid out, which the waits below
     * rely on.
     */
    private static RecyclerView.ViewHolder row(CommRecyclerView list, int position) {
        // the list's own header comes first
        return list.recyclerView.findViewHolderForAdapterPosition(position + 1);
    }

    @Test
    public void aPickThreeBundleBecomesAnOrder() {
        // Checkout needs a signed-in user, so Alice is logged in before anything is launched.
        login("13800000001", "alice123");
        MainActivity main = launch(MainActivity.class);
        ConvenientBanner banner = shopHomeBanner(main);
        // The first banner page opens a topic, and nextStarted drops that intent. Idle lets the
        // pager settle so the second tap lands on the bundle page.
        tapCurrentPage(banner);
        nextStarted(main);
        idle();
        tapCurrentPage(banner);
        BannerActivity pick = launch(BannerActivity.class, nextStarted(main));
        CommRecyclerView goods = pick.findViewById(R.id.recycler_cart);
        // Row 3 is the fourth good, adapter position 4. The test waits until the list holds at
        // least that many.
        waitUntil("the bundle's goods", () -> row(goods, 3) != null);
        // two picked: the button stays, three: on to checkout
        row(goods, 0).itemView.findViewById(R.id.rb_top).performClick();
        row(goods, 1).itemView.findViewById(R.id.rb_top).performClick();
        pick.findViewById(R.id.tv_buy).performClick();
        idle();
        // With only two picks, buying must start no activity at all.
        assertEquals(null, org.robolectric.Shadows.shadowOf(pick).peekNextStartedActivity());
        // The third pick is row 3, so the picks need not be adjacent.
        row(goods, 3).itemView.findViewById(R.id.rb_top).performClick();
        pick.findViewById(R.id.tv_buy).performClick();
        Intent checkout = nextStarted(pick);
        assertEquals(OrderBannerActivity.class.getName(), checkout.getComponent().getClassName());

        // The checkout is built through a controller rather than launch so that it can be paused
        // and resumed later, as on returning from the address list.
        ActivityController<OrderBannerActivity> order = Robolectric.buildActivity(OrderBannerActivity.class, checkout).setup();
        OrderBannerActivity screen = order.get();
        // Tapping the address area on the checkout opens AddressActivity to choose from.
        screen.findViewById(R.id.llayout_root).performClick();
        Intent choose = nextStarted(screen);
        assertEquals(AddressActivity.class.getName(), choose.getComponent().getClassName());
        AddressActivity addresses = launch(AddressActivity.class, choose);
        CommRecyclerView list = addresses.findViewById(R.id.recycler_address);
        waitUntil("the addresses", () -> row(list, 0) != null);
        row(list, 1).itemView.findViewById(R.id.llayout_root).performClick();   // not the default address
        // A non-empty shipping fee shows that the checkout received the chosen address.
        waitUntil("the shipping fee", () -> !((TextView) screen.findViewById(R.id.tv_distribution)).getText().toString().isEmpty());
        order.pause().resume();                          // back on the checkout: the choice stays
        idle();
        assertTrue("the chosen address stays", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString().contains("世纪大道100号"));

        ((CheckBox) screen.findViewById(R.id.cb_invoice)).setChecked(true);
        screen.findViewById(R.id.flayout_invoice).performClick();
        InvoiceActivity invoice = launch(InvoiceActivity.class, nextStarted(screen));
        invoice.findViewById(R.id.rb_company).performClick();
        ((EditText) invoice.findViewById(R.id.edt_company)).setText("东京贸易有限公司");
        invoice.findViewById(R.id.tv_save).performClick();
        // Saving must finish the invoice screen and write the company title back onto the
        // checkout.
        assertTrue(invoice.isFinishing());
        assertTrue(((TextView) screen.findViewById(R.id.tv_invoice)).getText().toString().contains("东京贸易有限公司"));

        // Idle drains pending work first, so the count taken next is a settled baseline.
        idle();
        int before = server.store().orders.size();
        screen.findViewById(R.id.tv_order).performClick();
        Intent pay = nextStarted(screen);
        assertEquals(PayMainActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(PayMainActivity.FLAG_FROM_ORDER, pay.getIntExtra("flag", 0));
        assertEquals(before + 1, server.store().orders.size());
        // Exactly one order was appended, so it sits at index before.
        JsonObject made = server.store().orders.get(before);
        assertEquals("p1", made.get("pick_type").getAsString());
        assertEquals("世纪大道100号", made.getAsJsonObject("consignee").get("address").getAsString());
        assertEquals("东京贸易有限公司", made.getAsJsonObject("invoice").get("title").getAsString());
        assertTrue(((OrderSubmitEntity) pay.getSerializableExtra("order")) != null);
    }
}
