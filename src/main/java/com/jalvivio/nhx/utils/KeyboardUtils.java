package com.jalvivio.nhx.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalvivio.nhx.app.App;

/**
 * Soft keyboard helpers and a click debounce.
 */
public class KeyboardUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * -1 until the first accepted click of the running application, so its first tap always
     * passes (a test host starts a new application, and a new clock, per test).
     */
    private static long lastClickTime = -1;
    private static Context clickApp;

    /**
     * True when the click may go ahead: the first one, or one at least 500 ms after the last
     * accepted click. Repeats inside that window answer false.
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (clickApp != App.mContext) {
            clickApp = App.mContext;
            lastClickTime = -1;
        }
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
