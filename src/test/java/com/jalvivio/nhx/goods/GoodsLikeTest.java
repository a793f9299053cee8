/*
 * Likes goods 3 from its product page and checks the box, the toast and the store's like set. It
 * then opens GoodsLikeActivity, which must list the new like beside the user's earlier ones. A
 * second click on the same box unlikes the goods and removes the store entry.
 */
package com.jalvivio.nhx.goods;

import android.content.Intent;
import android.widget.CheckedTextView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.mine.GoodsLikeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: like a product, find it in the liked goods, unlike it. */
public class GoodsLikeTest extends JobTestSupport {

    @Test
    public void likedGoodsShowInTheLikedListUntilUnliked() {
        int alice = login("13800000001", "alice123").user.id;
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", 3));
        waitUntil("the goods", () -> shows(page, "温和氨基酸洁面乳 120g"));
        CheckedTextView like = page.findViewById(R.id.box_like);
        assertFalse(like.isChecked());

        like.performClick();
        // The box is checked only after the like request has answered, so the test waits for it
        // instead of asserting at once.
        waitUntil("the like", like::isChecked);
        assertEquals(page.getString(R.string.like_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().likes(alice).contains(3));

        // The liked list is a separate activity launched directly. It must show all three liked
        // goods, not only the one just added.
        GoodsLikeActivity liked = launch(GoodsLikeActivity.class);
        // Alice's earlier likes (the lipstick, the milk powder) are there too.
        waitUntil("the liked goods", () -> shows(liked, "温和氨基酸洁面乳 120g") && shows(liked, "丝绒哑光口红")
                && shows(liked, "婴儿配方奶粉"));

        // The same page and box are reused, so this click toggles the existing like off.
        like.performClick();
        waitUntil("the unlike", () -> !like.isChecked());
        assertEquals(page.getString(R.string.unLike_success), ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().likes(alice).contains(3));
    }
}
