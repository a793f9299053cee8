/*
 * Handles push broadcasts whose actions start with cn.jpush.android. onReceive logs every intent's
 * extras through printBundle and then branches on the action string. Only the notification-opened
 * action leads to navigation: handleMsg parses the JSON in the EXTRA string and picks a target
 * activity from its jump_page value. When that value is unmatched or the JSON cannot be read, it
 * falls back to MainActivity. Custom messages are passed to processCustomMessage, while the
 * registration, received-notification, rich-push and connection actions are only logged.
 */
package com.jalvivio.nhx.jp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.coupon.view.GetCouponsListActivity;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag shared by every log call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is logged here, and the failing broadcast is dropped without any
        // navigation. A null extras bundle fails this way because printBundle calls keySet on it.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action check, so the extras are logged for every action,
            // including unhandled ones.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Each action constant sits on the left of equals, so a null action falls through to
            // the unhandled branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here, not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the notification id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                handleMsg(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent rather than the bundle; it defaults to false when the extra
                // is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] Failed to handle intent - " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is formatted by its expected type: the notification id as an int, the
        // connection change as a boolean, and the EXTRA string expanded one JSON key per line.
        // Every other key goes through the generic get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is skipped with continue, so no line is appended for
                // that key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line, e.g.
                    // {"jump_page":"1","extras_id":"5"} yields two lines under the EXTRA key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON is logged and its lines are dropped, and the loop goes
                    // on with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }


    private void handleMsg(Context context, Bundle bundle) {
        // bun collects the extras forwarded to whichever activity is started, including the
        // JSON-error fallback, so values put in before a failure are still passed on.
        Bundle bun = new Bundle();
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // getString throws JSONException when jump_page is absent, which sends control to the
            // catch block and opens MainActivity with an empty bun.
            String jump_page = json.getString("jump_page");

            bun.putString("jump_page", jump_page);
            // The notification id is forwarded under notification_id and is 0 when the key is
            // absent.
            bun.putInt("notification_id", bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            if ("1".equals(jump_page)) { //1商品详情，2:优惠券列表
                String extras_id = json.getString("extras_id");

                Intent intentGoodsDetail = new Intent(context, GoodsHomeActivity.class);
                // Integer.valueOf turns "12" into good_id 12. A non-numeric extras_id throws
                // NumberFormatException, which is not a JSONException, so it escapes handleMsg, is
                // only logged by onReceive, and no activity opens.
                bun.putInt("good_id", Integer.valueOf(extras_id));
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver's context rather than from an activity.
                intentGoodsDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentGoodsDetail.putExtras(bun);
                context.startActivity(intentGoodsDetail);


            } else if ("2".equals(jump_page)) { //优惠券页
                // Without a stored token the user is sent to LoginActivity instead. bun is
                // attached on neither coupon path, so jump_page and notification_id are not
                // forwarded there.
                if (TextUtils.isEmpty(UserHelper.getToken(context))) {
                    Intent intentLogin = new Intent(context, LoginActivity.class);
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentLogin);

                } else {
                    Intent intentGetCouponsList = new Intent(context, GetCouponsListActivity.class);
                    intentGetCouponsList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentGetCouponsList);
                }

            } else if ("3".equals(jump_page)) {

                String extras_id = json.getString("extras_id");
                // Page 3 forwards extras_id under the key channelId, alongside jump_page and
                // notification_id.
                bun.putString("channelId", extras_id);

                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bun);

                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("4".equals(jump_page)) {

                String extras_id = json.getString("extras_id");
                // Same MainActivity target as page 3, but here the id keeps the key extras_id.
                bun.putString("extras_id", extras_id);

                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bun);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else {
                // Unmatched jump_page values still open MainActivity, carrying only jump_page and
                // notification_id.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bun);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Get message extra JSON error!");
            // bun is empty if the EXTRA or jump_page could not be read, and holds jump_page and
            // notification_id if only extras_id was missing.
            Intent i = new Intent(context, MainActivity.class);
            i.putExtras(bun);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }

}
