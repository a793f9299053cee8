/*
 * Exchanges coins for the 100-coin 10元优惠券. openDetail finds its row in ExchangeCouponsActivity,
 * checks the row's texts, taps it and launches the detail screen that tap starts. The tests then
 * tap the detail's confirm button and compare the coins, the locally stored user and the server's
 * coupon records. Alice has enough coins and Bob has none.
 */
package com.jalvivio.nhx.vip;

import java.util.ArrayList;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.coupon.view.ExchangeCouponsActivity;
import com.jalvivio.nhx.ui.coupon.view.ExchangeCouponsDetailActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.dialog.CoinsRuleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Exchange coins for a coupon: ExchangeCouponsActivity -> ExchangeCouponsDetailActivity. */
public class ExchangeCouponsTest extends JobTestSupport {

    /** The row of the exchange list that shows the given coupon name. */
    static View row(ExchangeCouponsActivity a, String name) {
        // Only rows the RecyclerView has laid out are searched, so null may just mean the row is
        // not bound yet; the wait in openDetail polls through that.
        RecyclerView list = ((CommRecyclerView) a.findViewById(R.id.new_recycler_view)).recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_coupons_name);
            // contentEquals compares against the CharSequence the TextView holds, without
            // converting it to a String.
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens the detail of the "10元优惠券" (100 coins) from the exchange list. */
    private ExchangeCouponsDetailActivity openDetail() {
        ExchangeCouponsActivity list = launch(ExchangeCouponsActivity.class);
        waitUntil("the exchange list", () -> row(list, "10元优惠券") != null);
        View row = row(list, "10元优惠券");
        // The row's limit text carries the price of 100 coins.
        assertEquals("100兑换", ((TextView) row.findViewById(R.id.item_coupons_limit)).getText().toString());
        assertTrue(row.findViewById(R.id.item_coupons_use_tv).isShown());
        assertEquals("兑换", ((TextView) row.findViewById(R.id.item_coupons_use_tv)).getText().toString());
        row.findViewById(R.id.item_coupons_bg_fl).performClick();
        Intent next = nextStarted(list);
        assertEquals(ExchangeCouponsDetailActivity.class.getName(), next.getComponent().getClassName());
        return launch(ExchangeCouponsDetailActivity.class, next);
    }

    private int unusedOf(Store.User u, int couponId) {
        int n = 0;
        // Counts every record of that coupon for the user, whatever its status, over a copy of the
        // server's list.
        for (JsonObject uc : new ArrayList<>(server.store().userCoupons))
            if (uc.get("user_id").getAsInt() == u.id && uc.get("coupon_id").getAsInt() == couponId) n++;
        return n;
    }

    @Test
    public void exchangeTakesThePriceInCoins() {
        login("13800000001", "alice123");
        Store.User alice = server.store().userByMobile("13800000001");
        ExchangeCouponsDetailActivity detail = openDetail();
        assertTrue(shows(detail, "100金币兑换"));
        detail.findViewById(R.id.bt_ok).performClick();
        // A successful exchange finishes the detail screen, so waiting on isFinishing covers the
        // server round trip.
        waitUntil("the exchange to finish", detail::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 500 coins less the price of 100 leave 400, on the server and in the locally stored user.
        assertEquals(400, alice.coins);
        assertEquals(400, UserHelper.getUserInfo(detail).coin);
        assertEquals(2, unusedOf(alice, 5)); // the seed's expired one and the new one
    }

    @Test
    public void tooFewCoinsKeepsTheScreenAndTheBalance() {
        login("13800000002", "bob12345");
        Store.User bob = server.store().userByMobile("13800000002");
        ExchangeCouponsDetailActivity detail = openDetail();
        detail.findViewById(R.id.bt_ok).performClick();
        // Waits for any toast, then checks its text.
        waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        // A refused exchange keeps the detail screen open and leaves Bob at 0 coins and without
        // the coupon.
        assertFalse(detail.isFinishing());
        assertEquals(0, bob.coins);
        assertEquals(0, unusedOf(bob, 5));
    }

    @Test
    public void rulesOpenFromTheTitle() {
        login("13800000001", "alice123");
        ExchangeCouponsActivity list = launch(ExchangeCouponsActivity.class);
        // The title's right button opens the coin rules dialog.
        list.findViewById(R.id.tv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinsRuleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
