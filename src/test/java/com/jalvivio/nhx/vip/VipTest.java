/*
 * Drives the VIP screens under Robolectric against the in-memory API server, using helpers
 * inherited from JobTestSupport such as login, launch, waitUntil and nextStarted. Each test logs
 * in as the seeded user with mobile 13800000001, clicks views by id, and takes the Intent that a
 * click started from nextStarted. It then launches the target activity with that Intent, so each
 * screen sees the extras the previous one put there. The payment tests end by checking that the
 * server store, the locally cached user and the screen still show the values from before the pay
 * attempt.
 */
package com.jalvivio.nhx.vip;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.RechargePayEntity;
import com.jalvivio.nhx.ui.live.RechargeDialog;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.vip.RecommendGoodsActivity;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.ui.vip.VipBuyActivity;
import com.jalvivio.nhx.ui.vip.VipRuleActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.dialog.NormalRuleDialog;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The VIP centre, buying VIP and recharging coins; payment answers unpaid, so nothing changes. */
public class VipTest extends JobTestSupport {

    /**
     * Activities started by a click are not run, so the tests check only which class the recorded
     * Intent names.
     */
    private static String startedClass(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void vipCentreShowsStatusRulesAndGoods() {
        // Logging in first makes the screens load this user's profile, whose nickname and 500
        // coins are asserted below.
        login("13800000001", "alice123");
        VipActivity vip = launch(VipActivity.class);
        assertTrue(shows(vip, "Alice"));
        assertTrue(shows(vip, "500"));
        assertEquals(vip.getString(R.string.vip_normal), ((TextView) vip.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(vip.getString(R.string.vip_p), ((TextView) vip.findViewById(R.id.include_tv)).getText().toString());
        // not VIP: the VIP menu stays hidden, the join offer shows
        assertEquals(View.GONE, vip.findViewById(R.id.layout_vip_menu_top).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_des).getVisibility());
        GridView grid = vip.findViewById(R.id.gv_select_classify_more);
        // The grid is filled after an asynchronous request, so the test polls until the adapter
        // exists and holds six items.
        waitUntil("recommended goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);

        vip.findViewById(R.id.tv_vip_rule).performClick();
        // nextStarted returns the Intent recorded for the click, and launch then opens the rules
        // page with that same Intent.
        Intent rules = nextStarted(vip);
        assertEquals(VipRuleActivity.class.getName(), startedClass(rules));
        VipRuleActivity rule = launch(VipRuleActivity.class, rules);
        assertEquals(View.VISIBLE, rule.findViewById(R.id.tv_vip_ok).getVisibility());
        rule.findViewById(R.id.tv_vip_ok).performClick();
        // The rules page's OK button leads to the purchase screen; that screen is not opened here.
        assertEquals(VipBuyActivity.class.getName(), startedClass(nextStarted(rule)));

        vip.findViewById(R.id.ll_normal_rule).performClick();
        // The dialog is shown during the click itself, so the latest dialog can be read straight
        // away with no wait.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NormalRuleDialog);

        RecommendGoodsActivity goods = launch(RecommendGoodsActivity.class);
        // tv_name is null until the list rows are inflated, so the null check must come before the
        // length check.
        waitUntil("the recommended list", () -> goods.findViewById(R.id.tv_name) != null
                && ((TextView) goods.findViewById(R.id.tv_name)).length() > 0);
    }

    @Test
    public void buyingVipStaysUnpaidAndTheUserIsNotVip() {
        login("13800000001", "alice123");
        // Keeps the store's own user object, so the is_vip assertion below reads the server state
        // after the pay attempt.
        Store.User alice = server.store().userByMobile("13800000001");
        VipBuyActivity buy = launch(VipBuyActivity.class);
        assertTrue(shows(buy, "Alice"));
        buy.findViewById(R.id.layout_buy_month).performClick();
        // Runs the queued main-looper work so the month plan is selected before OK is pressed.
        idle();
        buy.findViewById(R.id.bt_ok).performClick();
        // no birthday chosen: asked first, then "continue"
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SelectDialog);
        ask.findViewById(R.id.tv_right).performClick();
        Intent pay = nextStarted(buy);
        assertEquals(PayMainActivity.class.getName(), startedClass(pay));
        // The flag tells the flow apart: 203 for buying VIP here, 202 for the coin recharge in the
        // last test.
        assertEquals(203, pay.getIntExtra("flag", 0));
        RechargePayEntity entry = (RechargePayEntity) pay.getSerializableExtra("rechargeEntry");
        // The month plan costs "25"; the preselected year plan in the next test costs "199".
        assertEquals("25", entry.price);
        assertNull(entry.birthday);

        PayMainActivity main = launch(PayMainActivity.class, pay);
        main.findViewById(R.id.tv_pay).performClick();
        // The cashier answers with a cancel-payment toast, which the test polls for because the
        // reply arrives asynchronously.
        waitUntil("the cashier's answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, alice.is_vip);
        // Both the server copy and the cached local copy of the user stay non-VIP.
        assertEquals(0, UserHelper.getUserInfo(buy).is_vip);
        assertFalse(main.isFinishing());
        assertFalse(buy.isFinishing());
    }

    /** The year plan is preselected; WeChat Pay without the WeChat app goes no further than a notice. */
    @Test
    public void weChatPayWithoutTheAppLeavesTheUserNotVip() {
        login("13800000001", "alice123");
        VipBuyActivity buy = launch(VipBuyActivity.class);
        buy.findViewById(R.id.bt_ok).performClick();
        // The birthday SelectDialog appears as in the previous test and is continued without
        // checking its type.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent pay = nextStarted(buy);
        assertEquals("199", ((RechargePayEntity) pay.getSerializableExtra("rechargeEntry")).price);
        PayMainActivity main = launch(PayMainActivity.class, pay);
        // The WeChat option must be revealed and idle run before its checkbox is visible and can
        // be clicked.
        main.findViewById(R.id.tv_pay_more).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cb_weixin).getVisibility());
        main.findViewById(R.id.cb_weixin).performClick();
        idle();
        main.findViewById(R.id.tv_pay).performClick();
        waitUntil("the notice", () -> main.getString(R.string.uninstall_wx).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().userByMobile("13800000001").is_vip);
        assertFalse(main.isFinishing());
    }

    @Test
    public void rechargeFromTheVipCentreStaysUnpaid() {
        login("13800000001", "alice123");
        Store.User alice = server.store().userByMobile("13800000001");
        VipActivity vip = launch(VipActivity.class);
        vip.findViewById(R.id.tv_vip_coin).performClick();
        // The coin packages load before the dialog opens, so the test waits for a RechargeDialog.
        waitUntil("the coin packages", () -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        Dialog packages = ShadowDialog.getLatestDialog();
        assertEquals("300金币", ((TextView) packages.findViewById(R.id.tv_recharge_title2)).getText().toString());
        // Choosing the second package, 300 coins, puts its price of 30 into tv_price, and that
        // price is carried into the pay Intent.
        packages.findViewById(R.id.ll_recharge2).performClick();
        assertEquals("30", ((TextView) packages.findViewById(R.id.tv_price)).getText().toString());
        packages.findViewById(R.id.btn_to_pay).performClick();
        Intent pay = nextStarted(vip);
        assertEquals(202, pay.getIntExtra("flag", 0));
        assertEquals("30", ((RechargePayEntity) pay.getSerializableExtra("rechargeEntry")).price);

        PayMainActivity main = launch(PayMainActivity.class, pay);
        main.findViewById(R.id.tv_pay).performClick();
        waitUntil("the cashier's answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The coin balance stays at 500 on the server, in the cached user and in the VIP centre's
        // coin label.
        assertEquals(500, alice.coins);
        assertEquals(500, UserHelper.getUserInfo(vip).coin);
        assertEquals("500", ((TextView) vip.findViewById(R.id.tv_vip_coin_num)).getText().toString());
    }
}
