/*
 * Drives RegisterActivity in its password modes: reset from the login screen, refused for an
 * unregistered phone, and changed from the settings. fillWithCode requests an SMS code, waits for
 * the server's success toast, then types the code and the new password, and the tests check the
 * password and token the test server's store keeps.
 */
package com.jalvivio.nhx.mine;

import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.register.RegisterActivity;
import com.jalvivio.nhx.ui.setting.SettingActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password (type 5) and changing it from the settings (type 6). */
public class PasswordTest extends MineTestSupport {

    private void fillWithCode(RegisterActivity screen, String phone, String password) {
        type(screen, R.id.edt_phone, phone);
        // The code is requested before the form is completed; the wait for the success toast keeps
        // that order.
        tap(screen, R.id.btn_code);
        waitUntil("the code to be sent", () -> "验证码发送成功".equals(toast()));
        // The same fixed code is typed for every phone.
        type(screen, R.id.edt_code, "246810");
        type(screen, R.id.edt_password, password);
        tap(screen, R.id.btn_complete);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tv_retrieve_password);
        RegisterActivity reset = launchNext(login, RegisterActivity.class);
        fillWithCode(reset, "13800000002", "bobnew12");
        waitUntil("the reset to finish", reset::isFinishing);
        assertEquals("找回密码成功，请重新登录", toast());
        // The store keeps the new password as typed, which shows the reset reached the server.
        assertEquals("bobnew12", server.store().userByMobile("13800000002").password);
    }

    @Test
    public void resetCodeIsRefusedForAnUnregisteredPhone() {
        // Launched straight with type 5, the reset mode, with no login screen before it.
        RegisterActivity reset = launch(RegisterActivity.class, intent(RegisterActivity.class).putExtra("type", 5));
        type(reset, R.id.edt_phone, "13900000007");
        tap(reset, R.id.btn_code);
        waitUntil("the refusal", () -> "该手机号未注册".equals(toast()));
        // After the refusal the code button is still enabled, and no code was stored for that
        // phone.
        assertTrue(reset.findViewById(R.id.btn_code).isEnabled());
        assertNull(server.store().smsCodes.get("13900000007"));
    }

    @Test
    public void changedPasswordLogsTheUserOut() {
        login("13800000001", "alice123");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.tv_change_password);
        RegisterActivity change = launchNext(settings, RegisterActivity.class);
        fillWithCode(change, "13800000001", "alice456");
        waitUntil("the change to be confirmed", () -> dialogShows("修改密码成功"));
        // The change signs the user out locally and on the server, where the token is cleared.
        waitUntil("the local user to be cleared", () -> UserHelper.getUserInfo(change) == null);
        assertEquals("alice456", server.store().userByMobile("13800000001").password);
        assertNull(server.store().userByMobile("13800000001").token);
        assertTrue(shows(settings, settings.getString(R.string.unlogin_tips)));
        assertEquals("确定", ((TextView) dialog().findViewById(R.id.tv_left)).getText().toString());
        // The dialog's left button, labelled 确定, sends the user to LoginActivity.
        tap(dialog().findViewById(R.id.tv_left));
        assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
    }
}
