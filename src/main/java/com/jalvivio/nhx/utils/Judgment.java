package com.jalvivio.nhx.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class Judgment {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
