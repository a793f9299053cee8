/*
 * Checks Alice's order screens against orders in the test server's Store: the status tabs, buying
 * again, cancel, delete, receipt, tracking and review. Each test starts logged in through the
 * @Before method. Orders are either created by newUnpaidOrder through submitOrder or taken from
 * the store's seeded ones with serverOrder. The JSON objects serverOrder returns are the store's
 * own, so writing to them changes server state, and reading them after an action shows its effect.
 * List and detail screens receive the tab status in their id extra.
 */
package com.jalvivio.nhx.shop;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.ui.goods.GoodsModel;
import com.jalvivio.nhx.ui.orders.ExpressDetailsActivity;
import com.jalvivio.nhx.ui.orders.OrderCategoryActivity;
import com.jalvivio.nhx.ui.orders.OrderDetailActivity;
import com.jalvivio.nhx.ui.orders.OrderEvaluateActivity;
import com.jalvivio.nhx.ui.shop.OrderHomeActivity;
import com.jalvivio.nhx.ui.shop.ShopCartActivity;
import com.jalvivio.nhx.ui.shop.ShopCartModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import xhy.images.PhotoPicker;
import xhy.images.picker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alice's orders: the list by status, buy again, the detail's actions, tracking, review. */
public class OrdersTest extends ShopTestSupport {

    @Before
    public void alice() {
        login("13800000001", "alice123");
    }

    /**
     * Submits one piece of a goods as an unpaid order, bypassing the cart and checkout screens.
     * For goods 12, cart_good_id becomes [{"num":1,"goods_id":12}]; consignee 801 and shipping 1
     * are passed as fixed values.
     */
    private OrderSubmitEntity newUnpaidOrder(int goodsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cart_good_id", "[{\"num\":1,\"goods_id\":" + goodsId + "}]");
        map.put("type", "0");
        map.put("consignee", 801);
        map.put("shipping", 1);
        return new ShopCartModel().submitOrder(map).blockingFirst().data.order;
    }

    /**
     * Opens the detail for one order id under the given tab status, then waits until that order's
     * sn from the server is on screen, so callers always get a loaded detail.
     */
    private OrderDetailActivity openDetail(long orderId, int tabStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order", orderId).putExtra("index", 0).putExtra("id", tabStatus);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, intent);
        String sn = serverOrder(orderId).get("sn").getAsString();
        waitUntil("the order", () -> shows(detail, sn));
        return detail;
    }

    private OrderCategoryActivity openList(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCategoryActivity.class).putExtra("id", status);
        return launch(OrderCategoryActivity.class, intent);
    }

    @Test
    public void toReviewTabListsTheDeliveredOrderAndBuysItAgain() {
        // Tab 3 is the to-review list: the delivered order of goods 5 shows there, and orders in
        // other statuses do not.
        OrderCategoryActivity list = openList(3);
        waitUntil("the order to review", () -> shows(list, "婴儿配方奶粉 1段 800g"));
        assertTrue(shows(list, "待评价"));
        assertFalse("other statuses stay out", shows(list, "玻尿酸补水面膜 10片装"));
        assertTrue("no gift icon on a goods that is not a gift", all(list.getWindow().getDecorView(), R.id.img_gif).isEmpty());
        // Buying again from this tab puts goods 5 in the server cart and opens the cart screen
        // with type 4.
        nth(list, R.id.btn_buy, 0).performClick();
        Intent next = nextStarted(list);
        assertEquals(ShopCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("type", 0));
        assertEquals(1, server.store().cart.size());
        assertEquals(5, server.store().cart.get(0).get("goods_id").getAsInt());
    }

    @Test
    public void buyingALuckyBagAgainGoesStraightToCheckout() {
        // Status 4, the state the review test below ends with, is written straight onto the stored
        // order.
        OrderSubmitEntity bag = newUnpaidOrder(12);
        serverOrder(bag.id).addProperty("status", 4);
        // Tab -1 lists every status, so the fresh order shows together with the seeded ones.
        OrderCategoryActivity list = openList(-1);
        waitUntil("the lucky bag order", () -> shows(list, "美妆惊喜福袋"));
        nth(list, R.id.btn_buy, 0).performClick();           // newest first
        Intent next = nextStarted(list);
        // A lucky bag skips the cart: checkout opens with the goods details as its item, and the
        // server cart stays empty.
        assertEquals(OrderHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, ((GoodsDetailsEntity) next.getSerializableExtra("item")).id);
        assertTrue("nothing went to the cart", server.store().cart.isEmpty());
    }

    @Test
    public void cancelThenDeleteAnUnpaidOrder() {
        OrderSubmitEntity order = newUnpaidOrder(2);
        // The stock before ordering is kept to show that cancelling gives the one piece back.
        int stock = server.store().goods.get(2).get("stock").getAsInt();
        OrderDetailActivity detail = openDetail(order.id, 0);
        // The status text is entry 0 of order_detail_status, the one shown for an unpaid order.
        assertTrue(shows(detail, detail.getResources().getStringArray(R.array.order_detail_status)[0]));
        detail.findViewById(R.id.tv_cancel).performClick();
        confirmDialog();
        waitUntil("the cancel", () -> detail.isFinishing());
        // Cancelling moves the order to status 5 and restores the stock by the one piece ordered.
        assertEquals(5, serverOrder(order.id).get("status").getAsInt());
        assertEquals(stock + 1, server.store().goods.get(2).get("stock").getAsInt());

        // The cancelled order is reopened under tab -1 to reach its delete button. Delete flags
        // the order as deleted, and the order stays in the store.
        OrderDetailActivity again = openDetail(order.id, -1);
        again.findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        waitUntil("the delete", () -> again.isFinishing());
        assertTrue(serverOrder(order.id).get("deleted").getAsBoolean());
    }

    @Test
    public void confirmReceiptOfAShippedOrderAndCopyItsNumber() {
        // shipped is the store's live object, so its status can be asserted after the confirm
        // without fetching it again.
        JsonObject shipped = serverOrder(1, 2);
        OrderDetailActivity detail = openDetail(shipped.get("id").getAsLong(), 2);
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order sn on the clipboard.
        assertEquals(shipped.get("sn").getAsString(), clip.getText().toString());
        idle(); // ButterKnife drops a second tap in the same frame
        detail.findViewById(R.id.tv_receive).performClick();
        confirmDialog();
        waitUntil("the confirmation", () -> detail.isFinishing());
        // Confirming receipt moves status 2 to 3, the status the to-review tab lists.
        assertEquals(3, shipped.get("status").getAsInt());
    }

    @Test
    public void trackTheParcelOfAShippedOrder() {
        JsonObject shipped = serverOrder(1, 2);
        String tracking = shipped.get("tracking").getAsString();
        OrderDetailActivity detail = openDetail(shipped.get("id").getAsLong(), 2);
        // The detail shows the latest tracking event, which includes "运单号" followed by the
        // tracking number.
        waitUntil("the latest tracking event", () -> shows(detail, "运单号" + tracking));
        detail.findViewById(R.id.tv_express).performClick();
        Intent next = nextStarted(detail);
        assertEquals(ExpressDetailsActivity.class.getName(), next.getComponent().getClassName());
        ExpressDetailsActivity express = launch(ExpressDetailsActivity.class, next);
        assertTrue(shows(express, express.getString(R.string.shop_express_sn_label) + tracking));
        assertTrue(shows(express, "订单已付款"));
        // The express screen gets the whole tracking record as an intent extra, holding three
        // events.
        assertEquals(3, ((ExpressStatusEntity) next.getSerializableExtra("item")).list.size());
        express.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) express.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tracking, clip.getText().toString());
    }

    @Test
    public void reviewADeliveredOrderWithAPickedPhoto() throws Exception {
        JsonObject delivered = serverOrder(1, 3);
        // The coins are read before the review so that the reward can be checked as a difference
        // of 10.
        int coins = server.store().users.get(1).coins;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class)
                .putExtra("order", appOrder(delivered.get("id").getAsLong()));
        OrderEvaluateActivity evaluate = launch(OrderEvaluateActivity.class, intent);
        // The three permissions are granted before the camera tap, which then starts the picker
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The picker opens for request 201 and hands back the chosen paths under "select_result".
        evaluate.findViewById(R.id.img_camera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        // The file only needs to exist and hold a few bytes so that it can be uploaded with the
        // review.
        File photo = File.createTempFile("review", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picker result is delivered by hand: RESULT_OK with a list holding the one path,
        // after which the photo list has one entry.
        shadowOf(evaluate).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_RESULT, picked));
        idle();
        RecyclerView photos = evaluate.findViewById(R.id.recycler_photo);
        assertEquals(1, photos.getAdapter().getItemCount());

        ((EditText) nth(evaluate, R.id.ed_content, 0)).setText("Arrived quickly, baby likes it");
        ((RatingBar) nth(nth(evaluate, R.id.layout_evaluate, 0), R.id.ratingBar, 0)).setRating(4);
        // Content and a four-star rating are set on the first goods row. A successful submit
        // closes the screen and toasts evaluate_success.
        evaluate.findViewById(R.id.btn_complete).performClick();
        waitUntil("the review", () -> evaluate.isFinishing());
        assertEquals(evaluate.getString(R.string.evaluate_success), ShadowToast.getTextOfLatestToast());
        // The newest review is the last entry in the store's list.
        JsonObject review = server.store().reviews.get(server.store().reviews.size() - 1);
        assertEquals("Arrived quickly, baby likes it", review.get("content").getAsString());
        assertEquals(4, review.get("star").getAsInt());
        // Reviewing moves the order from 3 to 4 and adds 10 coins to the user read above.
        assertEquals(4, delivered.get("status").getAsInt());
        assertEquals(coins + 10, server.store().users.get(1).coins);

        // The picked photo was uploaded and shows with the product's reviews.
        int goods = review.get("goods_id").getAsInt();
        // Page 1 of the product's comments lists this review first, with one image that has a
        // large URL.
        CommentEntity shown = new GoodsModel().getCommentList(goods, 1).blockingFirst().data.reviews.get(0);
        assertEquals("Arrived quickly, baby likes it", shown.content);
        assertEquals(1, shown.image_url.size());
        // Opening the URL and reading one byte shows that the server serves the uploaded file;
        // read returns -1 only when the stream is empty.
        try (InputStream in = new URL(shown.image_url.get(0).large).openStream()) {
            assertTrue("the server serves the uploaded photo", in.read() >= 0);
        }
    }
}
