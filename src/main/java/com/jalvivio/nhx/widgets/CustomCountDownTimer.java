/*
 * Drives a verification code button: each tick disables it and shows the remaining seconds in
 * countTextRes, and finishing enables it again and restores idleTextRes. The caller must call
 * start(), as with any CountDownTimer.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点，显示 countTextRes（以剩余秒数格式化）；结束后恢复 idleTextRes 并可点击。
 */
public class CustomCountDownTimer extends CountDownTimer {

    private final Context context;
    private final TextView button;
    private final int idleTextRes;
    private final int countTextRes;

    public CustomCountDownTimer(Context context, TextView button, int idleTextRes, int countTextRes,
                                long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
        this.idleTextRes = idleTextRes;
        this.countTextRes = countTextRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled again on every tick, so a setEnabled(true) from elsewhere lasts
        // at most one interval.
        button.setEnabled(false);
        // Rounded up, so the first tick of a 60 s timer reads 60.
        button.setText(context.getString(countTextRes, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        // The idle text is a resource id, set directly without formatting.
        button.setText(idleTextRes);
    }
}
