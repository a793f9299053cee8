/*
 * Covers the rules the goods screens enforce before anything reaches the store. A blank search
 * keyword is refused, and a search opened with the livegoods flag posts the key on EventBus
 * instead. Like and add-to-cart need a login, an unknown goods id closes its page, and sold-out
 * goods cannot be added. Each refusal is checked by its toast or started intent, and by the
 * store's cart and like sets staying unchanged.
 */
package com.jalvivio.nhx.goods;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.goods.SearchActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the goods jobs rest on: a keyword is needed, login is needed, missing or sold-out goods are refused. */
public class GoodsRulesTest extends JobTestSupport {

    @Test
    public void searchNeedsAKeywordAndFromLiveGoodsHandsTheKeyBack() {
        SearchActivity search = launch(SearchActivity.class);
        EditText input = search.findViewById(R.id.edt_search);
        // Spaces only count as no keyword: the toast shows and no activity starts.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Opened from the live room's goods, the key goes back over the event bus instead of to a goods list.
        KeyListener room = new KeyListener();
        List<String> keys = room.keys;
        EventBus.getDefault().register(room);
        try {
            SearchActivity fromLive = launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    SearchActivity.class).putExtra("flag", "livegoods"));
            EditText liveInput = fromLive.findViewById(R.id.edt_search);
            liveInput.setText("口红");
            liveInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(1, keys.size());
            assertEquals("口红", keys.get(0));
            assertNull(shadowOf(fromLive).getNextStartedActivity());
            assertTrue(fromLive.isFinishing());
        } finally {
            EventBus.getDefault().unregister(room);
        }
    }

    @Test
    public void likeAndCartNeedALogin() {
        // No login happens in this test, so both taps must route to LoginActivity.
        GoodsHomeActivity page = open(3);
        page.findViewById(R.id.box_like).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        page.findViewById(R.id.tv_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(server.store().cart.isEmpty());
        // Every user's like set is checked, so goods 3 being liked by anyone fails the test.
        assertTrue(server.store().likes.values().stream().noneMatch(s -> s.contains(3)));
    }

    @Test
    public void missingGoodsClosesThePage() {
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", 999));
        // Goods id 999 is not in the store, so the page must finish after its request fails.
        waitUntil("the page to close", page::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soldOutGoodsStayOutOfTheCart() {
        int alice = login("13800000001", "alice123").user.id;
        GoodsHomeActivity page = open(11);   // the sun cream, out of stock
        page.findViewById(R.id.tv_add_cart).performClick();
        waitUntil("the refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.tv_cart_num).getVisibility());
        // No cart line may exist for this user at all, not just none for goods 11.
        assertTrue(new ArrayList<>(server.store().cart).stream().noneMatch(l -> l.get("user_id").getAsInt() == alice));
    }

    /**
     * EventBus needs a public subscriber method. onKey receives every String posted on the bus
     * while it is registered, not only search keys.
     */
    public static class KeyListener {
        final List<String> keys = new ArrayList<>();

        @Subscribe
        public void onKey(String key) {
            keys.add(key);
        }
    }

    /**
     * Waits for any "¥" on the page as a sign that the goods have loaded, whatever their price.
     */
    private GoodsHomeActivity open(int goodsId) {
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", goodsId));
        waitUntil("the goods", () -> shows(page, "¥"));
        return page;
    }
}
