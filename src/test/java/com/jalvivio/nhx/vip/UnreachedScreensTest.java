package com.jalvivio.nhx.vip;

import java.util.ArrayList;

import android.support.v4.app.FragmentActivity;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.coupon.view.CouponRedemptionCentreActivity;
import com.jalvivio.nhx.ui.coupon.view.UnusedCouponsFragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Screens nothing in the app starts: opened from their own intent (the fragment in a bare host). */
public class UnreachedScreensTest extends JobTestSupport {

    @Test
    public void redemptionCentreOpens() {
        CouponRedemptionCentreActivity a = launch(CouponRedemptionCentreActivity.class);
        assertFalse(a.isFinishing());
    }

    @Test
    public void unusedCouponsFragmentListsLikedGoodsAndAddsToCart() {
        login("13800000001", "alice123");
        FragmentActivity host = launch(FragmentActivity.class);
        UnusedCouponsFragment f = new UnusedCouponsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitUntil("the liked goods", () -> shows(host, "丝绒哑光口红") && shows(host, "婴儿配方奶粉"));

        // the first row is the latest liked, the formula (5); its add button puts it in the cart
        f.getView().findViewById(R.id.tv_add).performClick();
        waitUntil("the cart", () -> new ArrayList<>(server.store().cart).stream()
                .anyMatch(c -> c.get("user_id").getAsInt() == 1 && c.get("goods_id").getAsInt() == 5));
        assertTrue(shows(host, "丝绒哑光口红"));
    }
}
