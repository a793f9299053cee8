/*
 * Drives the delivery-address screens against the test server's store: each test signs in, reaches
 * the list from the Mine tab and works through the add/edit screen, the region dialog and the row
 * buttons. Checks cover both the list's text and the user's records in the store, so each change
 * must reach the server and come back into the list.
 */
package com.jalvivio.nhx.mine;

import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.setting.address.AddressActivity;
import com.jalvivio.nhx.ui.setting.address.EditAddressActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Delivery addresses: the list, adding with the region picker, editing, the default and deleting. */
public class AddressTest extends MineTestSupport {

    /** From the Mine tab, as the app starts (MainActivity puts region.db in place). */
    private AddressActivity openList() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ct_mine);
        tap(mineTab(main).findViewById(R.id.tv_address));
        AddressActivity list = launchNext(main, AddressActivity.class);
        // getBooleanExtra falls back to true here, so the check passes only when the Mine tab puts
        // "back" into the intent set to false.
        assertFalse(list.getIntent().getBooleanExtra("back", true));
        return list;
    }

    private List<JsonObject> addressesOf(int userId) {
        List<JsonObject> out = new ArrayList<>();
        // The store's list is copied before the loop so the filter walks a snapshot; records keep
        // the store's order, which the tests rely on when they pick index 0 or 1.
        for (JsonObject a : new ArrayList<>(server.store().addresses)) if (a.get("user_id").getAsInt() == userId) out.add(a);
        return out;
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void firstAddedAddressShowsInTheListAsDefault() {
        login("13800000003", "carol123");
        AddressActivity list = openList();
        tap(list, R.id.tv_right);
        EditAddressActivity edit = launchNext(list, EditAddressActivity.class);
        type(edit, R.id.ed_consignee, "Carol陈小");
        type(edit, R.id.ed_phone, "13800000003");
        tap(edit, R.id.tv_area);
        // Each level of the picker is tapped through dialog() again, which returns whichever
        // dialog was shown last and fails if none is showing; province, city and district are
        // chosen in this order.
        tapText(dialog().getWindow().getDecorView(), "广东");
        tapText(dialog().getWindow().getDecorView(), "深圳市");
        tapText(dialog().getWindow().getDecorView(), "南山区");
        assertTrue(shows(edit, "广东深圳市南山区"));
        type(edit, R.id.ed_detail_address, "科技园南路1号");
        tap(edit, R.id.btn_is_china);
        tap(edit, R.id.btn_save);
        // A save with the domestic button chosen but no ID card is refused with this toast, and
        // the screen stays open for the second save.
        assertEquals(edit.getString(R.string.card_error), toast()); // domestic needs the ID card
        type(edit, R.id.ed_detail_card, "440301199001011234");
        tap(edit, R.id.btn_save);
        waitUntil("the add to finish", edit::isFinishing);

        waitUntil("the new address in the list", () -> shows(list, "陈小"));
        assertTrue(shows(list, "广东 深圳市 南山区科技园南路1号"));
        assertTrue(((CheckBox) inRowOf(root(list), "陈小", R.id.btn_default)).isChecked());
        JsonObject saved = addressesOf(3).get(0);
        // The stored record must carry region 15 from the picker and is_foreigner 0 from the
        // domestic button.
        assertEquals(15, saved.get("region").getAsInt());
        assertEquals(0, saved.get("is_foreigner").getAsInt());
    }

    @Test
    public void addressIsEditedMadeDefaultAndDeleted() {
        login("13800000001", "alice123");
        AddressActivity list = openList();
        waitUntil("the addresses", () -> shows(list, "上海 上海市 浦东新区世纪大道100号"));

        tap(inRowOf(root(list), "上海 上海市 浦东新区世纪大道100号", R.id.btn_edit));
        EditAddressActivity edit = launchNext(list, EditAddressActivity.class);
        type(edit, R.id.ed_detail_address, "世纪大道200号");
        tap(edit, R.id.btn_save);
        waitUntil("the edit to finish", edit::isFinishing);
        waitUntil("the edited address", () -> shows(list, "上海 上海市 浦东新区世纪大道200号"));

        tap(inRowOf(root(list), "上海 上海市 浦东新区世纪大道200号", R.id.btn_default));
        // User 1's record at index 1 is the one just edited; making it default must clear the flag
        // on the record at index 0, checked next.
        waitUntil("the new default", () -> addressesOf(1).get(1).get("is_default").getAsBoolean());
        assertFalse(addressesOf(1).get(0).get("is_default").getAsBoolean());
        waitUntil("the list to show it", () ->
                ((CheckBox) inRowOf(root(list), "上海 上海市 浦东新区世纪大道200号", R.id.btn_default)).isChecked());

        tap(inRowOf(root(list), "北京 北京市 朝阳区建国路88号3号楼1201", R.id.btn_delete));
        waitUntil("the row to go", () -> !shows(list, "北京 北京市 朝阳区建国路88号3号楼1201"));
        assertEquals(1, addressesOf(1).size());
    }
}
