package com.jalvivio.nhx.vip;

import android.support.v4.app.Fragment;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.coupon.view.CouponActivity;
import com.jalvivio.nhx.ui.goods.SearchActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons: unused, used and expired pages of CouponActivity. */
public class CouponsTest extends JobTestSupport {

    static Fragment page(CouponActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
    }

    /** Coupon rows laid out in the page's list. */
    static int rows(Fragment f) {
        CommRecyclerView list = f.getView().findViewById(R.id.new_recycler_view);
        int n = 0;
        for (int i = 0; i < list.recyclerView.getChildCount(); i++)
            if (list.recyclerView.getChildAt(i).findViewById(R.id.item_coupons_value) != null) n++;
        return n;
    }

    static boolean pageShows(Fragment f, String text) {
        for (String t : texts(f.getView())) if (t.contains(text)) return true;
        return false;
    }

    @Test
    public void myCouponsShowByStatus() {
        login("13800000001", "alice123");
        CouponActivity a = launch(CouponActivity.class);
        waitUntil("unused coupons", () -> pageShows(page(a, 0), "满199减30"));
        assertTrue(page(a, 0).getView().findViewById(R.id.item_coupons_use_tv).isShown());   // Alice is no VIP
        assertFalse(pageShows(page(a, 0), "无门槛5元券"));
        a.contentPager.setCurrentItem(1);
        waitUntil("used coupons", () -> pageShows(page(a, 1), "无门槛5元券"));
        a.contentPager.setCurrentItem(2);
        waitUntil("expired coupons", () -> pageShows(page(a, 2), "10元优惠券"));
        assertEquals(1, rows(page(a, 2)));

        // an unused coupon leads to the goods search
        a.contentPager.setCurrentItem(0);
        idle();
        page(a, 0).getView().findViewById(R.id.item_coupons_bg_fl).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** A page of CouponActivity loads when it is first shown, not when the pager builds it. */
    @Test
    public void pagesLoadOnFirstVisibility() throws InterruptedException {
        login("13800000001", "alice123");
        CouponActivity a = launch(CouponActivity.class);
        waitUntil("first page", () -> rows(page(a, 0)) == 1);
        Fragment used = page(a, 1);
        assertTrue("the pager built the page", used != null && used.getView() != null);
        Thread.sleep(300);
        idle();
        assertEquals(0, rows(used));
        a.contentPager.setCurrentItem(1);
        waitUntil("used page loads", () -> rows(used) == 1);
    }

    /** Signed out, my coupons opens the login screen instead of crashing on an empty page. */
    @Test
    public void signedOutOpensLogin() {
        CouponActivity a = launch(CouponActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
