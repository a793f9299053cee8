package com.jalvivio.nhx.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Same job as DisplayUtils; the screen width here needs no Context (system display metrics).
 */
public class ViewUtil {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
