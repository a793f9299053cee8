/*
 * Opens the coin recharge from a live room's gift dialog as Alice, follows the started
 * PayMainActivity intent with flag 202 and taps pay. The cashier's cancel answer must leave
 * Alice's 500 coins untouched, both on the server and in the locally stored user.
 */
package com.jalvivio.nhx.vip;

import android.app.Dialog;
import android.content.Intent;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.RechargePayEntity;
import com.jalvivio.nhx.live.LiveTestSupport;
import com.jalvivio.nhx.ui.live.AudienceActivity;
import com.jalvivio.nhx.ui.live.RechargeDialog;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge coins from a live room's gift dialog: PayMainActivity flag 202 answers unpaid. */
public class GiftRechargeTest extends LiveTestSupport {

    @Test
    public void rechargeFromTheGiftDialogStaysUnpaid() {
        login("13800000001", "alice123");
        AudienceActivity room = launch(AudienceActivity.class, roomIntent(AudienceActivity.class, room("201")));
        tap(room, R.id.img_gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        tap(gifts.findViewById(R.id.tv_get_coin));
        // The packages dialog opens asynchronously after the tap, so the test polls for it.
        waitUntil("the coin packages", () -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        Dialog packages = ShadowDialog.getLatestDialog();
        assertTrue(shows(packages, "60金币"));
        tap(packages.findViewById(R.id.btn_to_pay)); // the first package is preselected
        Intent pay = nextStarted(room);
        assertEquals(202, pay.getIntExtra("flag", 0));
        // The preselected package hands price 6 to the cashier inside the RechargePayEntity extra.
        assertEquals("6", ((RechargePayEntity) pay.getSerializableExtra("rechargeEntry")).price);

        PayMainActivity main = launch(PayMainActivity.class, pay);
        tap(main, R.id.tv_pay);
        waitUntil("the cashier's answer", () -> "取消支付".equals(latestToast()));
        // No coins are added when the payment is cancelled.
        assertEquals(500, server.store().userByMobile("13800000001").coins);
        assertEquals(500, UserHelper.getUserInfo(room).coin);
    }
}
