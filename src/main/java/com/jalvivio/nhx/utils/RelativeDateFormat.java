/*
 * Turns a past timestamp into a short Chinese relative label by comparing it with the current
 * clock. Under one day it shows seconds, minutes or hours ago, under two days a fixed yesterday
 * label, and beyond that a calendar date. Unit conversions truncate by integer division.
 */
package com.jalvivio.nhx.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 如果是1分钟以内,显示为多少秒前
 * 如果是1个小时以内,显示为多少分钟前
 * 如果是1天以内, 显示为多少小时前
 * 如果是2天以内, 显示为昨天
 * 如果是2天以上, 显示为具体的日期 (yyyy-MM-d)
 */


public class RelativeDateFormat {

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK  = 168 * ONE_HOUR;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 转化时间的显示样式
     */

    public static String format(Date date) {
        String ftime = "";
        Date now = new Date();
        // Elapsed milliseconds; a date in the future makes this negative, which falls into the
        // first branch and is shown as one second.
        long diff = now.getTime() - date.getTime();
        long r ;

        if(diff < ONE_MINUTE){
            r = toSeconds(diff);
            // A result of zero seconds is shown as 1, so the label never reads zero.
            ftime = (r > 0 ? r : 1) + ONE_SECOND_AGO;
        }
        else if (diff < ONE_HOUR){
            r = toMinutes(diff);
            // Example: a diff of 90000 ms is not under 60000 but is under 3600000, and
            // 90000/1000/60 truncates to 1, giving one minute ago.
            ftime = (r > 0 ? r : 1) + ONE_MINUTE_AGO;
        }
        else if (diff < ONE_DAY) {
            r = toHours(diff);
            ftime = (r > 0 ? r : 1) + ONE_HOUR_AGO;
        }

        else if (diff < 2*ONE_DAY) {
            // The label is chosen by elapsed time, not calendar day: 30 hours ago is labelled
            // yesterday even if that fell two dates back.
            ftime = "昨天";
        }
        else {
           ftime =  formatDate(date.getTime(),"yyyy-MM-d");
        }


        return ftime;
    }


    private static long toSeconds(long date) {
        return date/1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date)/60L;
    }

    private static long toHours(long date) {
        return toMinutes(date)/60L;
    }

    private static long toDays(long date) {
        return toHours(date)/24L;
    }

    private static long toMonths(long date) {
        return toDays(date)/30L;
    }

    private static long toYears(long date) {
        return toMonths(date)/365L;
    }


    public static String getRelativeDate(long createTime) {
        return RelativeDateFormat.format(new Date(createTime));
    }



    public static String formatDate(long createTime, String formatStyle){
        // Builds a new formatter on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(formatStyle, Locale.getDefault());
        return format.format(new Date(createTime));
    }
}
