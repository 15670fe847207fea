package com.bridabex.nebulanotes.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Millis to "yyyy-MM-dd HH:mm:ss" in the default time zone, the form local diaries keep
     * (see DateUtil.convertServerTime).
     */
    public static String timestampToDate(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date(timestamp));
    }
}
