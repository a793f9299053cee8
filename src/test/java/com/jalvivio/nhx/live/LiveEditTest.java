/*
 * Covers the room edit screen, reached by openEdit through the anchor's hub. The cover is replaced
 * through pickAndCropPhoto, the title edited, and goods added in LiveGoodsActivity before saving;
 * add scrolls the goods list position by position and taps the add control of the first row
 * showing the name. The checks read the room back from the server after the save, and the refusals
 * for an empty title or no selected goods leave the stored title unchanged.
 */
package com.jalvivio.nhx.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.ui.live.LiveEditActivity;
import com.jalvivio.nhx.ui.live.LiveGoodsActivity;
import com.jalvivio.nhx.ui.live.LivePreviewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor edits the room's info (LiveEditActivity): cover upload, title, goods picked in LiveGoodsActivity. */
public class LiveEditTest extends LiveTestSupport {

    /** Carol's hub -> the edit screen with her room. */
    private LiveEditActivity openEdit() {
        login("13800000003", "carol123");
        LivePreviewActivity hub = launch(LivePreviewActivity.class);
        waitUntil("the room in the hub", () -> shows(hub, "换季护肤好物直播"));
        tap(hub, R.id.tv_edit);
        return launch(LiveEditActivity.class, nextStarted(hub));
    }

    /** Taps "add" on the goods row that shows the name. */
    private void add(LiveGoodsActivity g, String name) {
        RecyclerView list = g.findViewById(R.id.recycler_content);
        // Rows are recycled, so each position is scrolled in and the looper run before the
        // on-screen children are scanned.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(name)) {
                    tap(row.findViewById(R.id.tv_add));
                    return;
                }
            }
        }
        throw new AssertionError("no goods " + name);
    }

    @Test
    public void anchorUploadsACoverRetitlesAndPicksGoods() throws Exception {
        LiveEditActivity edit = openEdit();
        assertEquals("换季护肤好物直播", ((EditText) edit.findViewById(R.id.et_input)).getText().toString());

        tap(edit, R.id.iv_cover);
        pickAndCropPhoto(edit);
        // The cover is uploaded as soon as it is cropped, before the edit is saved: the room's
        // large photo already points under /files/.
        waitUntil("the new cover on the server", () -> room("201").photo.large.contains("/files/"));

        ((EditText) edit.findViewById(R.id.et_input)).setText("零食专场");
        tap(edit, R.id.ll_goods_add);
        Intent pick = nextStarted(edit);
        LiveGoodsActivity goods = launch(LiveGoodsActivity.class, pick);
        waitUntil("the goods to pick from", () -> shows(goods, "玻尿酸补水面膜 10片装"));
        add(goods, "北海道奶酪夹心饼干 12枚");
        add(goods, "抹茶巧克力礼盒 20枚");
        // The goods screen shows 2 after the two additions.
        assertTrue(shows(goods, "2"));
        tap(goods, R.id.tv_ok);
        assertTrue(goods.isFinishing());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_CANCELED, null); // tv_ok finishes without a result
        idle();
        // The picked goods show on the edit screen even though the result carries no data.
        assertTrue(shows(edit, "北海道奶酪夹心饼干") && shows(edit, "抹茶巧克力礼盒"));

        tap(edit, R.id.tv_ok);
        waitUntil("the edit to be saved", edit::isFinishing);
        LiveRoomEntity room = room("201");
        assertEquals("零食专场", room.title);
        // Saved goods keep the order they were added in, the biscuits first.
        assertEquals(2, room.relation_goods.size());
        assertEquals("北海道奶酪夹心饼干 12枚", room.relation_goods.get(0).goods_name);
    }

    @Test
    public void titleAndGoodsAreRequired() {
        LiveEditActivity edit = openEdit();
        ((EditText) edit.findViewById(R.id.et_input)).setText("");
        // An empty title is refused before the goods are checked.
        tap(edit, R.id.tv_ok);
        assertEquals("请输入直播间名称", latestToast());
        ((EditText) edit.findViewById(R.id.et_input)).setText("新标题");
        // Clearing the static selection leaves the edit with no goods, so the second save is
        // refused too.
        LiveGoodsActivity.selectGoods.clear();
        tap(edit, R.id.tv_ok);
        assertEquals("请先选择商品", latestToast());
        // Neither refused save reached the server.
        assertEquals("换季护肤好物直播", room("201").title);
    }
}
