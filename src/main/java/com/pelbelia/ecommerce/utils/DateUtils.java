package com.pelbelia.ecommerce.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the shop API, which are unix seconds.
 */
public class DateUtils {

    /**
     * "1577836800" -> "2020-01-01 08:00:00" (device time zone); "", "0" or text that is not a
     * number gives "".
     */
    public static String timedate(String time) {
        long seconds;
        try {
            seconds = Long.parseLong(time);
        } catch (NumberFormatException e) {
            return "";
        }
        if (seconds <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(seconds * 1000));
    }
}
