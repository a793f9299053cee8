package com.jalvivio.nhx.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.ui.orders.OrderModel;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** View lookups for screens whose rows reuse ids, and the server's orders, for the shop tests. */
abstract class ShopTestSupport extends JobTestSupport {

    /** Visible views with the id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collectIds(root, id, out);
        return out;
    }

    private static void collectIds(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectIds(((ViewGroup) v).getChildAt(i), id, out);
    }

    static View nth(Activity a, int id, int n) {
        return nth(a.getWindow().getDecorView(), id, n);
    }

    static View nth(View root, int id, int n) {
        return all(root, id).get(n);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the confirm (left) button of the latest SelectDialog, which reads 确定 unless its caller set the texts. */
    void confirmDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_left) != null) {
                assertEquals("确定", ((TextView) shown.get(i).findViewById(R.id.tv_left)).getText().toString());
                assertEquals("取消", ((TextView) shown.get(i).findViewById(R.id.tv_right)).getText().toString());
                shown.get(i).findViewById(R.id.tv_left).performClick();
                break;
            }
        }
        idle();
    }

    /** The server's record of one of the user's orders, by status (the newest first). */
    JsonObject serverOrder(int userId, int status) {
        for (int i = server.store().orders.size() - 1; i >= 0; i--) {
            JsonObject o = server.store().orders.get(i);
            if (o.get("user_id").getAsInt() == userId && o.get("status").getAsInt() == status) return o;
        }
        return null;
    }

    JsonObject serverOrder(long id) {
        for (JsonObject o : new ArrayList<>(server.store().orders)) if (o.get("id").getAsLong() == id) return o;
        return null;
    }

    /** The order as the app reads it (ecapi.order.get). */
    static OrderSubmitEntity appOrder(long id) {
        return new OrderModel().getOrderDetail(id).blockingFirst().data.order;
    }
}
