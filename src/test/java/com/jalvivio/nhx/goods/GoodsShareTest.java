/*
 * Opens the goods page for good 1, taps share and checks that the page asks for
 * WRITE_EXTERNAL_STORAGE with request code 123. The test then answers that same request twice by
 * calling onRequestPermissionsResult itself, as the system would. The first answer is a refusal,
 * which must bring up the settings notice. The second is a grant, which must open an alert-dialog
 * list of four share targets. Picking the second target must end in the failure toast.
 */
package com.jalvivio.nhx.goods;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: share a product. The share asks for storage first: refused, it points to the app's settings;
 * allowed, the share board opens; the share itself never completes here (no WeChat), which the page reports.
 */
public class GoodsShareTest extends JobTestSupport {

    @Test
    public void shareAsksForStorageThenOpensTheBoard() {
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", 1));
        // Waiting for the product name makes sure good 1 is loaded before the share button is
        // tapped.
        waitUntil("the goods", () -> shows(page, "玻尿酸补水面膜 10片装"));

        page.findViewById(R.id.tv_share).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The array is sized to the requested permissions so each one gets an answer. It is
        // refilled and reused for both replies.
        int[] answers = new int[request.requestedPermissions.length];

        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        page.onRequestPermissionsResult(123, request.requestedPermissions, answers);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前应用缺少“存储的权限”,请去设置界面打开"));
        ShadowDialog.getLatestDialog().dismiss();

        // The same request is answered again, now granted for every permission. The board is then
        // read as the latest AlertDialog.
        Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        page.onRequestPermissionsResult(123, request.requestedPermissions, answers);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board's list adapter must hold exactly four share targets.
        assertEquals(4, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(1);   // WEIXIN
        waitUntil("the share's answer", () -> "微信分享失败啦！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
