/*
 * Checks the Mine tab inside MainActivity for a signed-in and a signed-out user: the order-count
 * badges, the recommended goods reached by scrolling, and which screens the menu taps start.
 */
package com.jalvivio.nhx.mine;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.mine.ContactActivity;
import com.jalvivio.nhx.ui.setting.SettingActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab: the user, the order counts, recommendations and the menu. */
public class MineTabTest extends MineTestSupport {

    private static String badge(View mine, int id) {
        TextView tv = mine.findViewById(id);
        // A badge that is not visible reads as empty, so a hidden badge and no count look the same
        // to the checks.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    @Test
    public void loggedInUserSeesNameOrderCountsAndRecommendations() {
        login("13800000001", "alice123");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ct_mine);
        View mine = mineTab(main);
        waitUntil("the order counts", () -> !badge(mine, R.id.tv_send_num).isEmpty());
        assertTrue(shows(main, "Alice"));
        // For user 1's orders the to-pay badge stays hidden and the other three show one each.
        assertEquals("", badge(mine, R.id.tv_pay_num));
        assertEquals("1", badge(mine, R.id.tv_send_num));
        assertEquals("1", badge(mine, R.id.tv_receive_num));
        assertEquals("1", badge(mine, R.id.tv_evaluate_num));
        CommRecyclerView recommended = mine.findViewById(R.id.recycle_mine);
        waitUntil("the recommendations", () -> recommended.recyclerView.getAdapter().getItemCount() > 0);
        // on the default 320x470dp screen the goods lie below the menus: the tab scrolls to them
        waitUntil("the recommended goods laid out", () -> recommended.recyclerView.getChildCount() > 1);
        assertTrue(recommended.getHeight() > 0);
        assertEquals(0, mine.getScrollY());   // the tab opens at its top
        // The tab is scrolled down by the recommendations' top offset so the first goods row comes
        // on screen.
        mine.scrollTo(0, recommended.getTop());
        idle();
        assertTrue(recommended.recyclerView.getChildAt(1).getGlobalVisibleRect(new Rect()));   // 0: the refresh header

        tap(mine.findViewById(R.id.tv_setting));
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loggedOutGatedTapsOpenTheLoginScreen() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ct_mine);
        View mine = mineTab(main);
        assertEquals("", badge(mine, R.id.tv_send_num));
        // Each gated tap must start LoginActivity while signed out; each intent is checked right
        // after its own tap.
        for (int gated : new int[]{R.id.tv_like, R.id.tv_address, R.id.all_orders, R.id.image_avatar}) {
            tap(mine.findViewById(gated));
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        // The contact entry is not gated and opens ContactActivity even when signed out.
        tap(mine.findViewById(R.id.tv_contact));
        assertEquals(ContactActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
