/*
 * Opens three pages of the Mine menu, directly or from the Mine tab, and checks what they show and
 * what their buttons start: the contact page's dial intent, the official-account page's saved QR
 * image and the about page's web view. Native graphics mode lets the saved image be decoded for
 * its real size.
 */
package com.jalvivio.nhx.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.mine.ContactActivity;
import com.jalvivio.nhx.ui.mine.WxPublicNumActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact support, the official account page with its QR image, and the about page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactTest extends MineTestSupport {

    @Test
    public void contactShowsTheServiceTimesAndDialsTheNumber() {
        ContactActivity contact = launch(ContactActivity.class);
        waitUntil("the service times", () -> shows(contact, "周一至周五 9:00-18:00"));
        assertTrue(shows(contact, "周六至周日 10:00-17:00"));
        tap(contact, R.id.tv_mobile);
        Intent dial = nextStarted(contact);
        // Tapping the number only opens the dialler with a tel: URI; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void officialAccountQrImageIsSaved() {
        WxPublicNumActivity page = launch(WxPublicNumActivity.class);
        waitUntil("the account page", () -> shows(page, "购物指南"));
        assertTrue(shows(page, "关注公众号，获取最新优惠"));
        tap(page, R.id.tv_save);
        waitUntil("the image to be saved", () -> "已保存至SD卡nhx文件夹下".equals(toast()));
        // The saved image must be the only file in the nhx folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "nhx").listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        // Decoding bounds alone proves the file is a readable image: its width is above zero.
        assertTrue(size.outWidth > 0);
    }

    @Test
    public void aboutUsOpensFromTheMineTab() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ct_mine);
        tap(mineTab(main).findViewById(R.id.tv_about_us));
        WebViewActivity web = launchNext(main, WebViewActivity.class);
        // The activity's webView field is a container whose first child is the WebView that loaded
        // the page.
        android.webkit.WebView inner = (android.webkit.WebView) web.webView.getChildAt(0);
        assertEquals("http://h5.shop.example/#/aboutus", shadowOf(inner).getLastLoadedUrl());
        tap(web, R.id.img_close);
        // The close button finishes the page.
        assertTrue(web.isFinishing());
    }
}
