/*
 * Submits a one-line order straight through ShopCartModel, opens PayMainActivity on it and tries
 * both payment methods in turn. Each attempt must end with a toast, start no further screen, and
 * leave the server's order at status 0.
 */
package com.jalvivio.nhx.shop;

import android.content.Intent;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.shop.ShopCartModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order: Alipay's stand-in and WeChat's SDK both leave it unpaid. */
public class PayTest extends ShopTestSupport {

    @Test
    public void alipayAndWechatAnswersLeaveTheOrderUnpaid() {
        login("13800000001", "alice123");
        HashMap<String, Object> map = new HashMap<>();
        // One cart line of goods 2, quantity 1, passed as a JSON string.
        map.put("cart_good_id", "[{\"num\":1,\"goods_id\":2}]");
        map.put("type", "0");
        map.put("consignee", 801);
        map.put("shipping", 1);
        OrderSubmitEntity order = new ShopCartModel().submitOrder(map).blockingFirst().data.order;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMainActivity.class)
                .putExtra("order", order).putExtra("flag", 201);
        PayMainActivity pay = launch(PayMainActivity.class, intent);
        // One piece at 199.00 times 1.091 gives 217.109, which is shown rounded to two places.
        assertEquals("¥217.11", text(pay, R.id.tv_price)); // with 9.1 % tax, free shipping

        // Alipay (preselected): the stand-in answers 6001, the user left the cashier.
        pay.findViewById(R.id.tv_pay).performClick();
        // The answer comes back asynchronously, so the test polls for the toast instead of
        // asserting right after the click.
        waitUntil("Alipay's answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());

        // WeChat: the SDK finds no WeChat app, nothing is paid.
        pay.findViewById(R.id.tv_pay_more).performClick();
        idle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cb_weixin).getVisibility());
        pay.findViewById(R.id.cb_weixin).performClick();
        idle();
        pay.findViewById(R.id.tv_pay).performClick();
        waitUntil("WeChat's answer", () -> pay.getString(R.string.uninstall_wx).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Status 0 on the server record confirms that neither attempt marked the order paid.
        assertEquals(0, serverOrder(order.id).get("status").getAsInt());
    }
}
