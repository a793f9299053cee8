/*
 * Checks the coin and diamond screens against the server store. It covers CoinsActivity's balance,
 * records and description pages, and WithdrawActivity's cash-out of all diamonds through the
 * success and history screens. ViewPager pages are found through the fragment tags that
 * FragmentPagerAdapter gives them.
 */
package com.jalvivio.nhx.vip;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.WithdrawalsResultEntity;
import com.jalvivio.nhx.ui.coupon.view.ExchangeCouponsActivity;
import com.jalvivio.nhx.ui.mine.WithdrawActivity;
import com.jalvivio.nhx.ui.mine.WithdrawalsApplySuccessActivity;
import com.jalvivio.nhx.ui.mine.WithdrawalsDetailActivity;
import com.jalvivio.nhx.ui.vip.CoinsActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coins (records, description) and diamonds (withdraw, history). */
public class CoinsDiamondsTest extends JobTestSupport {

    private static Fragment page(CoinsActivity a, int position) {
        // The tag reads android:switcher:<pager id>:<position>, and the lookup returns null until
        // the pager has built that page.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
    }

    @Test
    public void coinRecordsAndDescription() {
        login("13800000001", "alice123");
        // the balance is read again from the server when the screen shows
        server.store().addCoins(server.store().userByMobile("13800000001"), 20, "签到奖励");
        // Alice's seeded 500 coins plus the 20 just added on the server give 520, which shows that
        // the screen reloads the balance.
        CoinsActivity coins = launch(CoinsActivity.class);
        waitUntil("the fresh balance", () -> shows(coins, "520"));
        // The seed's +300 record shows on page 0 alongside the new +20.
        waitUntil("the coin records", () -> CouponsTest.pageShows(page(coins, 0), "+300"));
        assertTrue(CouponsTest.pageShows(page(coins, 0), "+20"));
        coins.contentPager.setCurrentItem(1);
        idle();
        assertTrue(CouponsTest.pageShows(page(coins, 1), "兑换优惠券"));
        coins.findViewById(R.id.tv_coins_exchange).performClick();
        assertEquals(ExchangeCouponsActivity.class.getName(), nextStarted(coins).getComponent().getClassName());
    }

    @Test
    public void withdrawAllDiamondsAndSeeTheHistory() {
        login("13800000003", "carol123");
        Store.User carol = server.store().userByMobile("13800000003");
        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        assertTrue(shows(withdraw, "1200颗"));
        // Carol's whole 1200 diamonds are withdrawn with one tap, with no amount entered.
        withdraw.findViewById(R.id.btn_withdrawals).performClick();
        Intent done = nextStarted(withdraw);
        assertEquals(WithdrawalsApplySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The balance drops to 0 on the server, in the locally stored user and on screen.
        assertEquals(0, carol.diamonds);
        assertEquals(0, UserHelper.getUserInfo(withdraw).diamonds);
        assertTrue(shows(withdraw, "0颗"));

        WithdrawalsApplySuccessActivity result = launch(WithdrawalsApplySuccessActivity.class, done);
        assertEquals(1200, ((WithdrawalsResultEntity) done.getSerializableExtra("result")).diamonds);
        // 1200 diamonds give ¥120.0, which splits into ¥24.0 and the ¥96.0 (120 − 24) that reaches
        // the history below.
        assertTrue(shows(result, "¥ 120.0"));
        assertTrue(shows(result, "¥ 24.0"));
        assertTrue(shows(result, "¥ 96.0"));
        result.findViewById(R.id.btn_complete).performClick();
        // Completing simply finishes the result screen.
        assertTrue(result.isFinishing());
        idle();

        withdraw.findViewById(R.id.tv_view_withdrawals_detail).performClick();
        WithdrawalsDetailActivity history = launch(WithdrawalsDetailActivity.class, nextStarted(withdraw));
        waitUntil("the history", () -> shows(history, "1200颗"));
        assertTrue(shows(history, "¥ 96.0"));
        assertTrue(shows(history, "提现明细"));
    }

    @Test
    public void withdrawingNothingIsRefused() {
        login("13800000001", "alice123");
        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        // Alice has no diamonds, so the request is refused and the balance stays at 0.
        withdraw.findViewById(R.id.btn_withdrawals).performClick();
        waitUntil("the refusal", () -> "钻石数量不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(withdraw, "0颗"));
    }
}
