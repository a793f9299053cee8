/*
 * Claims coupons as Bob, who is not a VIP, through GetCouponsListActivity. It then follows a
 * claimed coupon to CouponActivity and SelectCouponsActivity. The checks mix screen texts and
 * toasts with direct reads of the server store's userCoupons and direct VipModel calls. The last
 * test sets Bob's birthday to today and checks the start-up prompt and the birthday coupon.
 */
package com.jalvivio.nhx.vip;

import java.util.ArrayList;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.coupon.view.CouponActivity;
import com.jalvivio.nhx.ui.coupon.view.GetCouponsListActivity;
import com.jalvivio.nhx.ui.coupon.view.SelectCouponsActivity;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.widgets.dialog.ReceiveBirthdayDialog;
import com.jalvivio.nhx.widgets.dialog.ReceiveCouponNormalDialog;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Claim coupons: GetCouponsListActivity, also reached from the start-up prompt (the push: home/PushOpenedTest). */
public class ClaimCouponsTest extends JobTestSupport {

    @Test
    public void claimedCouponShowsAmongUnusedAndAtCheckout() {
        login("13800000002", "bob12345");
        GetCouponsListActivity claim = launch(GetCouponsListActivity.class);
        waitUntil("claimable coupons", () -> shows(claim, "满199减30"));
        TextView claimButton = claim.findViewById(R.id.item_coupons_use_tv);   // Bob is no VIP
        assertTrue(claimButton.isShown());
        assertEquals("领取", claimButton.getText().toString());
        claimButton.performClick();
        waitUntil("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A claimed coupon leaves the claimable list once the list reloads after the claim.
        waitUntil("the list to reload", () -> !shows(claim, "满199减30"));

        CouponActivity mine = launch(CouponActivity.class);
        // Page 0 of CouponActivity is the unused page.
        waitUntil("the claimed coupon among unused", () -> CouponsTest.pageShows(CouponsTest.page(mine, 0), "满199减30"));

        // checkout of one lipstick (199) may use it
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectCouponsActivity.class)
                .putExtra("order_product", "[{\"goods_id\":2,\"num\":1}]");
        // SelectCouponsActivity takes the order's lines as a JSON string and lists the coupons
        // usable for them.
        SelectCouponsActivity select = launch(SelectCouponsActivity.class, pick);
        waitUntil("the coupon at checkout", () -> shows(select, "满199减30"));
    }

    @Test
    public void claimingTwiceIsRefused() {
        login("13800000002", "bob12345");
        GetCouponsListActivity first = launch(GetCouponsListActivity.class);
        // Two lists of the same coupons are open, so the second still offers the claim the first
        // just made.
        GetCouponsListActivity second = launch(GetCouponsListActivity.class);
        waitUntil("both lists", () -> shows(first, "满199减30") && shows(second, "满199减30"));
        first.findViewById(R.id.item_coupons_use_tv).performClick();
        // Both open lists hear the claim; one claim is refused, whichever answer comes last.
        waitUntil("the refusal", () -> ShadowToast.showedToast("您已领取过该优惠券"));
        // Exactly one server record of coupon 3 for user 2 exists, so the refused claim added
        // nothing.
        assertEquals(1, new ArrayList<>(server.store().userCoupons).stream()
                .filter(uc -> uc.get("user_id").getAsInt() == 2 && uc.get("coupon_id").getAsInt() == 3).count());
    }

    private long eventCoupons(int userId, String event) {
        // The has check skips records without an event_id, so only event coupons are counted.
        return new ArrayList<>(server.store().userCoupons).stream().filter(uc -> uc.get("user_id").getAsInt() == userId
                && uc.has("event_id") && event.equals(uc.get("event_id").getAsString())).count();
    }

    /**
     * The daily prompt opens the claim list. The birthday coupon is VIP-only: a non-VIP on his
     * birthday is not offered one, and the server refuses it too.
     */
    @Test
    public void startUpPromptOpensTheClaimListAndNoBirthdayCouponForNonVip() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. On 7 March the birthday reads 1990-3-7, with
        // no padding.
        server.store().userByMobile("13800000002").birthday =
                "1990-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        login("13800000002", "bob12345");
        MainActivity main = launch(MainActivity.class);
        waitUntil("the coupon prompt", () -> ShadowDialog.getLatestDialog() instanceof ReceiveCouponNormalDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        RecyclerView list = prompt.findViewById(R.id.recycler_attr);
        // The prompt lists a single coupon.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ReceiveBirthdayDialog));
        // Asking the server directly for event 7's coupons is answered with error code 1104 and
        // stores no record.
        assertEquals(1104, new VipModel().getCoupons("7").blockingFirst().error_code);
        assertEquals(0, eventCoupons(2, "7"));

        // The OK button opens the claim list and closes the prompt.
        prompt.findViewById(R.id.dialog_ok).performClick();
        assertEquals(GetCouponsListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse(prompt.isShowing());
    }
}
