package com.jalvivio.nhx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.login.LoginModel;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job test against a fresh API replacement server on a loopback port, with the app pointed at it
 * by the nhx.api.url setting, and gives the tests ways to wait for the app's asynchronous work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("nhx.api.url", server.baseUrl());
        // ButterKnife's click debounce is static and re-enabled by a post that a test's end drops.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Each test starts signed out with a fresh event bus: UserHelper caches the token and
        // user in static fields, and activities of earlier tests stay registered on the bus.
        UserHelper.clear(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the app's own login service and stores the user as LoginActivity does. */
    protected UserInfoResult login(String phone, String password) {
        HttpResult<UserInfoResult> result = new LoginModel().loginByPhone(phone, password).blockingFirst();
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), result.data.user, result.data.token);
        return result.data;
    }

    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs what is due on the main looper, and one frame's time so that layout passes run too. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Runs the action with the app pointed at a loopback port where nothing listens, as on a network failure. */
    protected void offline(Runnable action) {
        String api = System.getProperty("nhx.api.url");
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("nhx.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/v2/");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            action.run();
        } finally {
            System.setProperty("nhx.api.url", api);
        }
    }

    /** Brings the list to rest on its last row, where a paged list asks for its next page. */
    protected void scrollToEnd(RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The next activity the given one started, waiting for it. */
    protected Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil("an activity to be started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
