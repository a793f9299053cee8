/*
 * Date and time helpers built on SimpleDateFormat: pattern constants, formatting of epoch seconds
 * or a media duration, start and end strings based on the current year, and a zodiac lookup by
 * month and day. Each method creates its own formatter, so no formatter state is shared between
 * calls.
 */
package com.jalvivio.nhx.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final String DATA_TIME = "MM月dd日 HH:mm";

    public static final String DATA_TIME_TYPE = "yyyy-MM-dd HH:mm:ss";

    public static final String DATA_TYPE = "yyyy-MM-dd";

    public static final String DATA_TIME_MIN_TYPE = "HH:mm";

    public static final String DATA_TIME_TYPE2 = "yyyy-MM-dd HH:mm";

    public static String LIVE_LONG = "HH:mm:ss";
    public static String LIVE_LONG_M =  "mm:ss";


    /**
     * Holds, per month with January at index 0, the first day that belongs to the next sign. It
     * runs parallel to the sign arrays, which have 13 entries so that December can step one past
     * its own index.
     */
    private static final int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] constellationArr = new String[]{"摩羯座", "水瓶座", "双鱼座",
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final String[] constellationArr2 = new String[]{"mojie", "shuiping", "shuangyu", "baiyang",
            "jingniu", "suangzi", "juxie", "shizi", "chunv", "tianping", "tianxie", "sheshou", "mojie"};

    // month 为 1-12, day 早于该月分界日时取上一个星座
    public static String getConstellation(int month, int day) {
        // Example: for month 3, day 10, dayArr[2] is 21 and 10 < 21, so index 2 is used; day 25
        // would use index 3. Month must be 1 to 12, or the array index fails.
        return day < dayArr[month - 1] ? constellationArr2[month - 1] : constellationArr2[month];
    }


    public static String seconds2String(long seconds, String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Input is in seconds; multiplying by 1000 gives the milliseconds that Date expects.
        return sdf.format(new Date(seconds * 1000));
    }

    public static String getLiveStartTime() {
        //开始时间是当年
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy", Locale.getDefault());
        // Yields the first minute of the current year in yyyy-MM-dd HH:mm form.
        return formatter1.format(new Date()) + "-01-01 00:00";
    }

    public static String getLiveEndTime() {
        //当前时间
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);

        // Five years past now, formatted in the same pattern as the start time.
        calendar.add(Calendar.YEAR, 5);//+5年
        date1 = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(date1);
    }

    public static String formatLiveTime(long millis) {
        // Durations from 3600000 ms (one hour) on show hours.
        SimpleDateFormat formatter = new SimpleDateFormat(millis >= 3600000 ? LIVE_LONG : LIVE_LONG_M, Locale.getDefault());
        // Formatting a duration as if it were an instant only works in UTC; in a local zone the
        // hours would shift by the zone offset. Example: 3725000 ms is at least 3600000, so the
        // result is 01:02:05.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(millis);
    }

    public static String getCurrentTime(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);

    }


}
