/*
 * Exercises SettingActivity for a logged-in user and for a user who signs in from it, reading the
 * locally saved state through UserHelper and the server's state through its Store. The logout test
 * also listens on the default EventBus. The test instance subscribes only inside a try block and
 * unsubscribes in finally, collecting each LoginResultEvent into loginEvents. The third test
 * starts a login from the open settings page and checks that the later logout still clears the
 * server token.
 */
package com.jalvivio.nhx.mine;

import android.view.View;
import android.widget.Switch;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.setting.SettingActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings: version, image cache, push switch, user agreement and logging out. */
public class SettingTest extends MineTestSupport {

    /**
     * Filled only while this instance is registered on the default EventBus; JUnit makes a new
     * instance for each test, so every test starts with it empty.
     */
    private final List<LoginResultEvent> loginEvents = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginResultEvent e) {
        loginEvents.add(e);
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndSwitchPush() {
        login("13800000001", "alice123");
        SettingActivity settings = launch(SettingActivity.class);
        assertTrue(shows(settings, "2.7.9"));
        assertTrue(shows(settings, "Alice"));

        // Clearing the image cache toasts "清理成功" and hides the cache size view, left INVISIBLE
        // rather than GONE.
        tap(settings, R.id.rl_clean);
        assertEquals("清理成功", toast());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tv_cache).getVisibility());

        assertEquals(View.GONE, settings.findViewById(R.id.ll_push).getVisibility()); // VIP members only
        Switch push = settings.findViewById(R.id.switch_push);
        // The switch mirrors the stored push preference whatever its starting value, and only the
        // flip is asserted.
        boolean was = UserHelper.isOpenPush(settings);
        assertEquals(was, push.isChecked());
        tap(push);
        assertEquals(!was, UserHelper.isOpenPush(settings));

        // The user agreement opens in WebViewActivity, with the text of R.string.user_protocol as
        // its url extra.
        tap(settings, R.id.tv_user_protocol);
        assertEquals(settings.getString(R.string.user_protocol),
                launchNext(settings, WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void logOutClearsTheUserHereAndOnTheServer() {
        login("13800000001", "alice123");
        SettingActivity settings = launch(SettingActivity.class);
        EventBus.getDefault().register(this);
        try {
            tap(settings, R.id.tv_logout);
            // The confirm sheet offers "退出登录" on top and "取消" below, so tv_top is the logout.
            assertEquals(Arrays.asList("退出登录", "取消"), texts(dialog().getWindow().getDecorView()));
            tap(dialog().findViewById(R.id.tv_top));
            waitUntil("the screen to close", settings::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Logging out removes the saved user, leaves an empty token rather than null, clears the
        // token in the server store and posts exactly one LoginResultEvent with no detail entity.
        assertNull(UserHelper.getUserInfo(settings));
        assertEquals("", UserHelper.getToken(settings));
        assertNull(server.store().userByMobile("13800000001").token);
        assertEquals(1, loginEvents.size());
        assertNull(loginEvents.get(0).getDetailEntity());
    }

    /** A user who signs in from the open settings page can then log out there. */
    @Test
    public void signingInFromSettingsLetsTheUserLogOut() {
        // Launched with nobody logged in, so the info row leads to LoginActivity.
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.ll_info);
        LoginActivity login = launchNext(settings, LoginActivity.class);
        type(login, R.id.tv_phone, "13800000001");
        type(login, R.id.tv_password, "alice123");
        tap(login, R.id.tv_loginBtn);
        waitUntil("the login to finish", login::isFinishing);
        assertTrue(shows(settings, "Alice"));

        tap(settings, R.id.tv_logout);
        tap(dialog().findViewById(R.id.tv_top));
        waitUntil("the screen to close", settings::isFinishing);
        assertNull(server.store().userByMobile("13800000001").token);
    }
}
