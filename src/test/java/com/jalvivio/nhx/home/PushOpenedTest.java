/*
 * Simulates tapping a push by calling MyReceiver.onReceive directly. The intent is
 * NOTIFICATION_OPENED, and its EXTRA carries JSON with jump_page and extras_id. Each test reads
 * the activity the receiver started. For jump_page 1 that is the goods page with good_id. For 2 it
 * is the coupon list, or the login screen when signed out. For 3 and 4 it is MainActivity, which
 * then starts the live room or the article itself.
 */
package com.jalvivio.nhx.home;

import android.content.Intent;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.jp.MyReceiver;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.coupon.view.GetCouponsListActivity;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.live.AudienceActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push notification opened: MyReceiver routes it by jump_page. */
public class PushOpenedTest extends JobTestSupport {

    /**
     * Builds the opened-notification intent with a distinct notification id per call. It returns
     * the next started activity from the application's shadow, which takes it off the queue, so a
     * later call sees only its own.
     */
    private Intent open(String extra, int notificationId) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", notificationId);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aGoodsPushOpensTheGoodsPage() {
        Intent next = open("{\"jump_page\":\"1\",\"extras_id\":\"5\"}", 11);
        assertEquals(GoodsHomeActivity.class.getName(), next.getComponent().getClassName());
        // The extras_id string "5" must arrive as the int extra good_id.
        assertEquals(5, next.getIntExtra("good_id", 0));
    }

    @Test
    public void aCouponPushAsksALoggedOutUserToLogIn() {
        // The same coupon push is sent before and after login. The target must change from
        // LoginActivity to GetCouponsListActivity.
        assertEquals(LoginActivity.class.getName(),
                open("{\"jump_page\":\"2\",\"extras_id\":\"\"}", 12).getComponent().getClassName());
        login("13800000002", "bob12345");
        assertEquals(GetCouponsListActivity.class.getName(),
                open("{\"jump_page\":\"2\",\"extras_id\":\"\"}", 13).getComponent().getClassName());
    }

    @Test
    public void anArticlePushOpensTheArticleThroughTheMainScreen() {
        Intent next = open("{\"jump_page\":\"4\",\"extras_id\":\"501\"}", 14);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is launched with the push intent it received, so it can forward to the
        // article.
        MainActivity main = launch(MainActivity.class, next);
        Intent article = nextStarted(main);
        assertEquals(WebCommentDetailActivity.class.getName(), article.getComponent().getClassName());
        // The title must come from the server's article 501, while the id is passed on as the
        // string "501".
        assertEquals("换季补水面膜怎么选", article.getStringExtra("title"));
        assertEquals("501", article.getStringExtra("id"));
    }

    @Test
    public void aLivePushOpensTheRoom() {
        Intent next = open("{\"jump_page\":\"3\",\"extras_id\":\"201\"}", 15);
        MainActivity main = launch(MainActivity.class, next);
        Intent room = nextStarted(main);
        assertEquals(AudienceActivity.class.getName(), room.getComponent().getClassName());
        // The room travels as a serialized LiveRoomEntity under "item".
        assertEquals("换季护肤好物直播", ((LiveRoomEntity) room.getSerializableExtra("item")).title);
    }
}
