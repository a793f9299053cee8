package com.jalvivio.nhx.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A token the server no longer knows: the 10001 answer reaches MainActivity's re-login dialog. */
public class TokenErrorTest extends JobTestSupport {

    @Test
    public void tenThousandOneReachesMainActivitysReLogin() {
        UserInfoResult bob = login("13800000002", "bob12345");
        // the session ends on the server (signed in elsewhere): the stored token is stale
        login("13800000002", "bob12345");
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), bob.user, bob.token);

        MainActivity main = launch(MainActivity.class);
        waitUntil("the re-login dialog", () -> reLogin() != null);
        Dialog dialog = reLogin();
        assertEquals(main.getString(R.string.token_error), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // the user's data is cleared
        assertEquals("", UserHelper.getToken(main));
        assertNull(UserHelper.getUserInfo(main));

        dialog.findViewById(R.id.tv_left).performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aLoggedOutStartMeetsNoDialog() {
        // no re-login (user info is not asked for without a token) and no update prompt (none released)
        MainActivity main = launch(MainActivity.class);
        waitUntil("the server's channels", () -> shows(main, "美妆"));
        assertNull(reLogin());
    }

    private static Dialog reLogin() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SelectDialog) return d;
        return null;
    }

    private static org.robolectric.shadows.ShadowDialog shadowOf(Dialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }
}
