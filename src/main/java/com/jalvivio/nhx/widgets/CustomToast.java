/*
 * Shows a short toast whose view, inflated from a custom layout, holds the message and sits at the
 * centre of the screen. It uses the application context when there is one and the given context
 * otherwise.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvivio.nhx.R;

/**
 * 屏幕居中显示的提示。
 */
public class CustomToast {

    public static void showToast(Context context, String message) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        View view = LayoutInflater.from(app).inflate(R.layout.widget_toast, null);
        ((TextView) view.findViewById(R.id.widget_toast_text)).setText(message);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
