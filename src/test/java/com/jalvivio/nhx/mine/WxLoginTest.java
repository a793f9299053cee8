/*
 * Simulates WeChat sign-in answers by posting a WxLoginEvent on the default EventBus while
 * LoginActivity is open. A code for an unknown account opens RegisterActivity in bind mode,
 * carrying the openid the test server derives from that code. Once a phone is bound, posting the
 * same code again logs in and closes the login screen. A cancelled answer only shows a toast and
 * leaves the screen open.
 */
package com.jalvivio.nhx.mine;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.WxLoginEvent;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.register.RegisterActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat sign-in: a new WeChat account binds a phone, then signs in straight away. */
public class WxLoginTest extends MineTestSupport {

    /** What the WeChat callback screen posts when the user allows the sign-in. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks success, and the code is what the server turns into an openid: "c0de"
        // gives "wx_c0de" in these tests.
        resp.errCode = 0;
        resp.code = code;
        EventBus.getDefault().post(new WxLoginEvent(resp));
    }

    @Test
    public void newWechatAccountBindsAPhoneThenLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        wechatAnswers("c0de");
        RegisterActivity bind = launchNext(login, RegisterActivity.class);
        assertEquals("wx_c0de", bind.getIntent().getStringExtra("openid"));

        type(bind, R.id.edt_phone, "13900000002");
        tap(bind, R.id.btn_code);
        waitUntil("the code to be sent", () -> "验证码发送成功".equals(toast()));
        // 246810 is the code the test server accepts.
        type(bind, R.id.edt_code, "246810");
        type(bind, R.id.edt_password, "wxpass1");
        tap(bind, R.id.btn_complete);
        waitUntil("the bind to answer", () -> "绑定成功".equals(toast()));
        Store.User u = server.store().userByMobile("13900000002");
        assertEquals("wx_c0de", u.openid);
        // The bind stores the password typed here, and the app then goes back to LoginActivity
        // rather than logging in.
        assertEquals("wxpass1", u.password);
        assertEquals(LoginActivity.class.getName(), nextStarted(bind).getComponent().getClassName());

        // The same code now matches the bound account, so this answer logs in instead of asking
        // for a phone again.
        wechatAnswers("c0de");
        waitUntil("the WeChat login to finish", login::isFinishing);
        assertEquals(u.nickname, UserHelper.getUserInfo(login).nickname);
        assertTrue(!UserHelper.getToken(login).isEmpty());
    }

    @Test
    public void cancelledWechatSignInOnlyTellsTheUser() {
        LoginActivity login = launch(LoginActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        EventBus.getDefault().post(new WxLoginEvent(resp));
        // idle() runs pending main-thread work so the toast exists before it is read, and the
        // login screen must stay open.
        idle();
        assertEquals(login.getString(R.string.login_cancel), toast());
        assertTrue(!login.isFinishing());
    }
}
