/*
 * Walks phone registration on RegisterActivity against the test server. The first test requests a
 * code, fails with a wrong one, succeeds with the right one and then dismisses the welcome dialog.
 * Success is checked in the server's Store, in the user info that UserHelper keeps locally and in
 * the bind flag. The second test shows that the password length rule stops the attempt before any
 * request.
 */
package com.jalvivio.nhx.mine;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.register.RegisterActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration with an SMS code, from the login screen. */
public class RegisterTest extends MineTestSupport {

    @Test
    public void newPhoneRegistersWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tv_phone_register);
        RegisterActivity reg = launchNext(login, RegisterActivity.class);
        assertTrue(shows(reg, reg.getString(R.string.phone_register)));

        type(reg, R.id.edt_phone, "13900000003");
        tap(reg, R.id.btn_code);
        waitUntil("the code to be sent", () -> "验证码发送成功".equals(toast()));
        assertTrue(!reg.findViewById(R.id.btn_code).isEnabled());
        // 135791 is not the code the server expects, while 246810 is, so the first try must leave
        // no user behind.
        type(reg, R.id.edt_code, "135791");
        type(reg, R.id.edt_password, "newpass1");
        tap(reg, R.id.btn_complete);
        waitUntil("the wrong code to be refused", () -> "验证码错误".equals(toast()));
        assertNull(server.store().userByMobile("13900000003"));

        type(reg, R.id.edt_code, "246810");
        tap(reg, R.id.btn_complete);
        waitUntil("the welcome dialog", () -> dialogShows("您已注册成功"));
        tap(dialog().findViewById(R.id.tv_left));
        assertTrue(reg.isFinishing());
        assertNotNull(server.store().userByMobile("13900000003"));
        // The expected default nickname carries the phone's last four digits, 0003.
        assertEquals("用户0003", UserHelper.getUserInfo(reg).nickname);
        assertTrue(UserHelper.getIsBindSuccess(reg));
    }

    @Test
    public void passwordUnderFiveCharactersIsNotSent() {
        RegisterActivity reg = launch(RegisterActivity.class, intent(RegisterActivity.class).putExtra("type", 1));
        // The code is planted in the store directly, so only the password can make this attempt
        // fail.
        server.store().smsCodes.put("13900000004", "246810");
        type(reg, R.id.edt_phone, "13900000004");
        type(reg, R.id.edt_code, "246810");
        type(reg, R.id.edt_password, "1234");
        tap(reg, R.id.btn_complete);
        // The toast is asserted before idle(), so the four-character password is refused at once.
        // idle() then lets any stray request finish before the store is checked.
        assertEquals("请输入正确密码", toast());
        idle();
        assertNull(server.store().userByMobile("13900000004"));
    }
}
