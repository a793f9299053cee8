/*
 * Calls the Retrofit APIs directly, with no screen, against the test server and records what
 * reaches the callbacks. The seen list is shared by the BaseSubscriber built in subscribe and by
 * the TokenErrorEvent handler, so one list shows which path a request took. The tests read it
 * right after subscribing, so they rely on the request finishing before subscribe returns. The
 * last test stops the server and launches a screen to check the message a connection failure
 * produces.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.apis.LoginServices;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.listener.TokenErrorEvent;
import com.jalvivio.nhx.ui.login.LoginModel;
import com.jalvivio.nhx.ui.vip.RecommendGoodsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer: requests through RetrofitHelper carry the stored token and decode the envelope. */
public class NetworkTest extends JobTestSupport {

    /**
     * Entries are "ok", "fail: " plus the message, or "token error: " plus the event text, in the
     * order they arrive.
     */
    private final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onTokenError(TokenErrorEvent event) {
        seen.add("token error: " + event.getString());
    }

    private <T> void subscribe(Observable<T> observable) {
        observable.subscribe(new BaseSubscriber<T>() {
            @Override
            protected void onSuccess(T t) {
                seen.add("ok");
            }

            @Override
            protected void onFail(String message) {
                seen.add("fail: " + message);
            }
        });
    }

    @Test
    public void loggedInRequestCarriesTheToken() {
        login("13800000001", "alice123");
        HttpResult<UserInfoResult> info = RetrofitHelper.createApi(LoginServices.class)
                .getUserInfo(new LoginModel().createBody(new HashMap<String, Object>())).blockingFirst();
        assertEquals(0, info.error_code);
        assertEquals("Alice", info.data.user.nickname);
    }

    @Test
    public void wrongPasswordReachesOnFailWithTheServersMessage() {
        subscribe(new LoginModel().loginByPhone("13800000001", "nope"));
        assertEquals(1, seen.size());
        // "fail: " is six characters long, so a length above 6 shows that the server's message was
        // not empty.
        assertTrue(seen.get(0), seen.get(0).startsWith("fail: ") && seen.get(0).length() > 6);
    }

    @Test
    public void missingTokenReachesOnTokenError() {
        // Registered only for this test, so token errors from other tests never land in seen.
        // finally unregisters even when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            subscribe(RetrofitHelper.createApi(LoginServices.class)
                    .getUserInfo(new LoginModel().createBody(new HashMap<String, Object>())));
            // Exactly one entry is expected: the missing token surfaces as a TokenErrorEvent and
            // not also through onFail.
            assertEquals(1, seen.size());
            assertTrue(seen.get(0), seen.get(0).startsWith("token error"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A screen's request while the server is down toasts the network error, not "未知错误". */
    @Test
    public void serverDownShowsTheNetworkError() {
        // With the server stopped, the screen's first request cannot connect. The test waits for
        // any toast to appear, then checks its text.
        server.stop();
        launch(RecommendGoodsActivity.class);
        waitUntil("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
