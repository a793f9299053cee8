/*
 * Seeds the fake server's version_check entry with a status, a download url and a content text
 * before MainActivity starts, then finds the update prompt. Status 1 gives a cancelable prompt
 * with a left button. Its right button opens the url through ACTION_VIEW and finishes the
 * activity. Status 2 hides the left button and makes the prompt non-cancelable, and nothing
 * finishes.
 */
package com.jalvivio.nhx.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at start and its update prompt. */
public class VersionCheckTest extends JobTestSupport {

    /**
     * The seed is edited before launch, since the check runs at start-up. The prompt's title must
     * show the seeded content.
     */
    private MainActivity startWithRelease(int status) {
        JsonObject release = server.store().seed().getAsJsonObject("version_check");
        release.addProperty("status", status);
        release.addProperty("download_url", "http://127.0.0.1/nhx.apk");
        release.addProperty("content", "修复了若干问题");
        MainActivity main = launch(MainActivity.class);
        waitUntil("the update prompt", () -> prompt() != null);
        assertEquals("修复了若干问题", ((TextView) prompt().findViewById(R.id.tv_title)).getText().toString());
        return main;
    }

    /** The update prompt among the dialogs shown (the tabs show their loading dialogs too). */
    private static Dialog prompt() {
        // Returns the first SelectDialog shown, or null until one appears, which the wait relies
        // on.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SelectDialog) return d;
        return null;
    }

    @Test
    public void anUpdateOpensTheDownloadAndClosesTheApp() {
        MainActivity main = startWithRelease(1);
        assertEquals(View.VISIBLE, prompt().findViewById(R.id.tv_left).getVisibility());
        assertTrue(shadowOf(prompt()).isCancelable());
        // The right button accepts the update.
        prompt().findViewById(R.id.tv_right).performClick();
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/nhx.apk", download.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateOffersNoWayOut() {
        MainActivity main = startWithRelease(2);
        assertEquals(View.GONE, prompt().findViewById(R.id.tv_left).getVisibility());
        assertFalse(shadowOf(prompt()).isCancelable());
        // Without any tap, the forced prompt must leave the activity running.
        assertFalse(main.isFinishing());
    }
}
