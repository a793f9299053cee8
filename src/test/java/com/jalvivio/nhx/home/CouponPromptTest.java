/*
 * Checks the two start-up coupon dialogs against the fake server's coupon store, using the
 * bind-success flag in UserHelper as the trigger. A newly bound user must see both dialogs, end up
 * with one coupon for event "1", and have the flag cleared. A user who already holds that coupon
 * must see neither dialog and keep the flag set, so the prompt comes again later. Dialogs are
 * matched by class among all shown dialogs.
 */
package com.jalvivio.nhx.home;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.dialog.ReceiveCouponDialog;
import com.jalvivio.nhx.widgets.dialog.ReceiveCouponNormalDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start-up coupon prompts: the registration coupon and the daily coupons to collect. */
public class CouponPromptTest extends JobTestSupport {

    /**
     * Returns the classes of every dialog shown so far, so the contains checks do not depend on
     * the order in which the dialogs appeared.
     */
    private List<Class<?>> shownDialogs() {
        List<Class<?>> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) out.add(d.getClass());
        return out;
    }

    /**
     * Counts the user's coupons for one event. A row with no event_id, or a JSON-null one, counts
     * as null and so never matches. The loop walks a copy of the store's list rather than the live
     * one.
     */
    private int couponsOf(int userId, String event) {
        int n = 0;
        for (JsonObject uc : new ArrayList<>(server.store().userCoupons))
            if (uc.get("user_id").getAsInt() == userId && event.equals(uc.has("event_id") && !uc.get("event_id").isJsonNull() ? uc.get("event_id").getAsString() : null)) n++;
        return n;
    }

    @Test
    public void aNewlyBoundUserGetsTheRegistrationCouponAndTheDailyList() {
        login("13800000002", "bob12345");
        // The flag is set before launch, since MainActivity acts on it at start-up.
        UserHelper.saveIsBindSuccess(RuntimeEnvironment.getApplication(), true);
        MainActivity main = launch(MainActivity.class);
        waitUntil("both prompts", () -> shownDialogs().contains(ReceiveCouponDialog.class)
                && shownDialogs().contains(ReceiveCouponNormalDialog.class));
        // User id 2 is the account signed in above, and exactly one registration coupon must have
        // been granted.
        assertEquals(1, couponsOf(2, "1"));
        assertFalse(UserHelper.getIsBindSuccess(main));
    }

    @Test
    public void aRegistrationCouponTheServerRefusesIsAskedForAgainLater() {
        login("13800000001", "alice123");
        // Alice collects the event "1" coupon beforehand. blockingFirst holds the test until the
        // call answers.
        new VipModel().getCoupons("1").blockingFirst();
        UserHelper.saveIsBindSuccess(RuntimeEnvironment.getApplication(), true);
        MainActivity main = launch(MainActivity.class);
        waitUntil("the server's channels", () -> shows(main, "美妆"));
        // Once the channels are shown, idle lets any pending prompt appear before the test asserts
        // that none did.
        idle();
        // Alice already holds the registration coupon and has nothing left to collect today
        assertFalse(shownDialogs().contains(ReceiveCouponDialog.class));
        assertFalse(shownDialogs().contains(ReceiveCouponNormalDialog.class));
        assertTrue(UserHelper.getIsBindSuccess(main));
    }
}
