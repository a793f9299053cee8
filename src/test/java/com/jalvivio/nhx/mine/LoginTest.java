/*
 * Drives LoginActivity against the test server: a sign-in reached from the Mine tab with a country
 * chosen on CountryActivity, then a password too short to send and a wrong one the server refuses.
 */
package com.jalvivio.nhx.mine;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.area.CountryActivity;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Phone and password sign-in: from the Mine tab, with a country code, and its refusals. */
public class LoginTest extends MineTestSupport {

    @Test
    public void registeredUserLogsInFromTheMineTabWithACountryCode() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ct_mine);
        tap(mineTab(main).findViewById(R.id.tv_login));
        LoginActivity login = launchNext(main, LoginActivity.class);

        tap(login, R.id.layout_choose_country);
        CountryActivity country = launchNext(login, CountryActivity.class);
        android.widget.ListView list = country.findViewById(R.id.base_country_list);
        // The row view at child index 1 is passed with position 1; the two match while the list is
        // unscrolled.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The chosen country reaches the login screen only through this result, shown there as
        // +852.
        returnResult(login, country);
        assertTrue(shows(login, "+852"));

        type(login, R.id.tv_phone, "13800000001");
        type(login, R.id.tv_password, "alice123");
        tap(login, R.id.tv_loginBtn);
        waitUntil("the login to finish", login::isFinishing);
        waitUntil("the Mine tab to show the nickname", () -> shows(main, "Alice"));
    }

    @Test
    public void shortPasswordIsRefusedOnTheScreenAndAWrongOneByTheServer() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.tv_phone, "13800000001");
        type(login, R.id.tv_password, "12345");
        tap(login, R.id.tv_loginBtn);
        // The five-character password is refused at once: the toast is read with no wait.
        assertEquals(login.getString(R.string.password_tips), toast());

        type(login, R.id.tv_password, "alice999");
        tap(login, R.id.tv_loginBtn);
        waitUntil("the server's refusal", () -> "手机号或密码错误".equals(toast()));
        // The refused login leaves an empty token and the screen open.
        assertEquals("", UserHelper.getToken(login));
        assertTrue(!login.isFinishing());
    }
}
