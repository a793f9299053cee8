/*
 * Drives the anchor application. openForm signs in Bob, opens the intro page, taps its upload link
 * and launches the form it started. The full test fills the name and an 18-character ID, picks and
 * crops a photo through LiveTestSupport, and ticks the protocol. Submitting must then bring the
 * success toast and set the server's is_host to 1. The check test submits incomplete forms,
 * expects each validation toast in turn, and is_host must stay 0.
 */
package com.jalvivio.nhx.live;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.home.view.AnchoreActivity;
import com.jalvivio.nhx.ui.home.view.UploadAnchoreInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Applying to become an anchor: AnchoreActivity -> UploadAnchoreInfoActivity (ID photo, submit). */
public class AnchorApplyTest extends LiveTestSupport {

    private UploadAnchoreInfoActivity openForm() {
        login("13800000002", "bob12345");
        AnchoreActivity intro = launch(AnchoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnchoreActivity.class).putExtra("item", "item"));
        tap(intro, R.id.iv_go_upload_info);
        return launch(UploadAnchoreInfoActivity.class, nextStarted(intro));
    }

    private static void type(UploadAnchoreInfoActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void userUploadsAnIdPhotoAndApplies() throws Exception {
        UploadAnchoreInfoActivity form = openForm();
        type(form, R.id.edt_name, "王小波");
        // An 18-character ID number, which passes the length check that the 14-character one
        // fails.
        type(form, R.id.edt_id_card, "110101199003071234");
        tap(form, R.id.userinfo_avatarLl);
        // After the crop, the photo upload finishes only when the ID image becomes visible, so the
        // test waits for that.
        pickAndCropPhoto(form);
        waitUntil("the uploaded ID photo", () -> form.findViewById(R.id.hostInfo_idCard).getVisibility() == View.VISIBLE);
        tap(form, R.id.ct_user_protocol);
        tap(form, R.id.btn_submit);
        waitUntil("the confirmation", () -> "主播申请提交成功，请等待审核......".equals(latestToast()));
        assertEquals(1, server.store().userByMobile("13800000002").is_host);
    }

    @Test
    public void theFormIsCheckedBeforeSubmitting() {
        UploadAnchoreInfoActivity form = openForm();
        tap(form, R.id.btn_submit);
        // An empty form fails first on the name.
        assertEquals(form.getString(R.string.name_error), latestToast());
        type(form, R.id.edt_name, "王小波");
        type(form, R.id.edt_id_card, "11010119900307"); // 14 characters
        tap(form, R.id.btn_submit);
        assertEquals(form.getString(R.string.id_card_error), latestToast());
        type(form, R.id.edt_id_card, "110101199003071234");
        tap(form, R.id.btn_submit);
        // With a valid name and ID but no photo, the photo error comes last.
        assertEquals(form.getString(R.string.id_card_image_error), latestToast());
        // No check passed, so the server must still show Bob as not a host.
        assertEquals(0, server.store().userByMobile("13800000002").is_host);
    }
}
