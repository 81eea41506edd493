/*
 * Formats and measures times given either as epoch-millisecond strings or as "yy-MM-dd HH:mm:ss"
 * text. It produces chat-style labels, relative "ago" labels, countdowns from a start time, and
 * minute or hour durations. Every formatter is created inside its call with the default time zone
 * and locale, so nothing is shared between threads. No ParseException leaves a method; on failure
 * each returns a fixed fallback: an empty string, the input unchanged, 0, false or today's date.
 */
package com.drasalin.game.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    // getTime 中用于划分显示格式的时间差阈值(毫秒)
    private static long year = 31536000000L;
    /**
     * 24 hours. With year at 365 days, msg_min at 5 minutes and month at 30 days, these values
     * bound the getTime tiers.
     */
    private static long hour24 = 86400000;
    private static long msg_min = 300000;
    private static long month = 2592000000L;

    /**
     * Picks a format by the age of a millisecond timestamp. Under 5 minutes, or in the future, it
     * gives an empty string. Then comes HH:mm up to a day, dd HH:mm up to 30 days, MM/dd HH:mm up
     * to 365 days, and yy/MM/dd HH:mm beyond that. For example, a timestamp from two hours ago
     * shows only the clock time. longTime must be numeric or parseLong throws.
     */
    public static String getTime(String longTime) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy/MM/dd HH:mm");
        SimpleDateFormat sdf_mounth = new SimpleDateFormat("MM/dd HH:mm");
        SimpleDateFormat sdf_day = new SimpleDateFormat("dd HH:mm");
        SimpleDateFormat sdf_hour = new SimpleDateFormat("HH:mm");

        String time = "";
        long msg_time = System.currentTimeMillis();

        long time_long = Long.parseLong(longTime);

        if (msg_time - time_long < msg_min) {
            time = "";
        } else if (msg_time - time_long < hour24
                && msg_time - time_long > msg_min) {
            time = sdf_hour.format(time_long);
        } else if (msg_time - time_long < month && msg_time - time_long > hour24) {
            time = sdf_day.format(time_long);
        } else if (msg_time - time_long < year
                && msg_time - time_long > month) {
            time = sdf_mounth.format(time_long);
        } else {
            time = sdf_year.format(time_long);
        }

        return time;
    }

    /**
     * 获取简单时间--yyyy-MM-dd HH:mm
     *
     * @param longTime
     * @return String
     */
    public static String getSimpleTime(String longTime) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = "";
        long time_long;
        // Null or empty input returns an empty string instead of reaching parseLong.
        if (TextUtils.isEmpty(longTime)) {
            time = "";
        } else {
            time_long = Long.parseLong(longTime);
            time = sdf_year.format(time_long);
        }

        return time;
    }

    /**
     * 获取时间戳
     *
     * @return String
     */
    public static String getLongTime() {
        return System.currentTimeMillis() + "";
    }

    /**
     * 判断时间多少小时前
     *
     * @param string
     * @return String
     */
    public static String getHoursTime(String string) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        String time = string;
        if (TextUtils.isEmpty(string)) {
            time = "";
        } else {
            try {
                Date d = sdf_year.parse(string);
                // Counts whole hours elapsed by integer division, so 150 minutes ago gives 2. If
                // parsing fails, time keeps the input and it is returned unchanged.
                time = (System.currentTimeMillis() - d.getTime()) / 3600000 + "小时前";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * 获取非时间的日期 yyyy-mm-dd
     *
     * @param string
     * @return String
     */
    public static String getNotHourTime(String string) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = "";
        try {
            // The "yy" pattern also reads four-digit years as written. On failure the result is
            // empty.
            Date d = sdf_year.parse(string);
            time = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 获取月日
     *
     * @param string
     * @return String
     */
    public static String getMonthAndDay(String string) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String time = "";
        try {
            Date d = sdf_year.parse(string);
            time = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }


    /**
     * 距离给定时间满15分钟还剩的毫秒数
     */
    public static long getTimeMillis(String time) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        long timeMillis;
        try {
            Date d = sdf_year.parse(time);
            long now_time = System.currentTimeMillis();
            // Fifteen minutes minus the elapsed time: 10 minutes elapsed leaves 300000. The value
            // turns negative once the window has passed, and a parse failure gives 0.
            timeMillis = 15*60*1000 - (now_time - d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            timeMillis = 0;
        }
        return timeMillis;
    }


    //距离给定时间满24小时还剩的毫秒数
    public static long getOrderFinishTimeMillis(String time) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        long timeMillis;
        try {
            Date d = sdf_year.parse(time);
            long now_time = System.currentTimeMillis();
            // Same countdown with a 24-hour window of 86400000 ms.
            timeMillis = 24*60*60*1000 - (now_time - d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            timeMillis = 0;
        }
        return timeMillis;
    }

    //当前信息距离现在超出24小时
    public static boolean checkHasgone24h(String time) {
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        boolean hasGone24h = false;
        try {
            Date d = sdf_year.parse(time);
            long now_time = System.currentTimeMillis();
            // Requires strictly more than 24 hours; exactly 24 hours, or an unparsable time, gives
            // false.
            if(now_time - d.getTime() > 24*60*60*1000){
                hasGone24h = true;
            }else{
                hasGone24h = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            hasGone24h = false;
        }
        return hasGone24h;
    }

    /**
     * 毫秒转换为 分:秒
     */

    public static String getSecondMillis(long time) {
        long time_m = time/(1000*60);
        // Takes the remainder after whole minutes, in seconds, and values below 10 get a leading
        // zero: 65000 gives "1:05" and 600000 gives "10:00". Minutes are not folded into hours, so
        // 3700000 gives "61:40".
        long time_s = time%(1000*60)/1000;
        if(time_s > 9){
            return time_m+":"+time_s;
        }else {
            return time_m+":0"+time_s;
        }
    }

    public static String getHourMillis(long time) {
        // No part is padded, so 3723000 ms gives "1:2:3".
        long time_hour = time/(1000*60*60);
        long time_minute = time%(1000*60*60)/(1000*60);
        long time_second = time%(1000*60*60)%(1000*60)/1000;

        return time_hour+":"+time_minute+":"+time_second;
    }

    /**
     * 功能：距离现有时间
     */
    public static String getStandardDate(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        } else {
            SimpleDateFormat sdf_year = new SimpleDateFormat(
                    "yy-MM-dd HH:mm:ss");
            Date t = null;
            try {
                t = sdf_year.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String times1 = "";
            try {
                long time1 = System.currentTimeMillis() / 1000;// 当前时间
                long time2 = t.getTime() / 1000;// 发表时间
                long time3 = time1 - time2;// 时间差
                // Only the largest non-zero unit is shown, and month counts 30-day blocks. For
                // example, 90000 seconds gives day 1 and so "1天前"; under a minute gives "0分钟前".
                // Any failure while computing leaves the result empty.
                long month = time3 / 30 / 24 / 60 / 60;
                long day = time3 / 24 / 60 / 60;
                long hour = (time3 - day * 24 * 60 * 60) / 60 / 60;
                long minute = (time3 - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
                if (month > 0) {
                    times1 = month + "月" + "前";
                } else {
                    if (day > 0) {
                        times1 = day + "天" + "前";
                    } else {
                        if (hour > 0) {
                            times1 = hour + "小时" + "前";
                        } else {
                            times1 = minute + "分钟" + "前";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return times1;
        }
    }

    public static String getLastTime(String time) {
        String times = "";

        if (TextUtils.isEmpty(time)) {
            return "";
        } else {

            // The input is a count of minutes. Above 43200 (30 days) it is shown in months, above
            // 1440 in days and above 60 in hours, each truncated by subString, so "90" gives 1.5
            // and then "1小时前". Up to 60 the original text is kept, so "45" gives "45分钟前".
            double dismin = Double.parseDouble(time);

            if (dismin > 60 * 24 * 30) {
                times = subString(dismin / (60 * 24 * 30) + "") + "月前";
            } else if (dismin > 60 * 24) {
                times = subString(dismin / (60 * 24) + "") + "天前";
            } else if (dismin > 60) {
                times = subString(dismin / 60 + "") + "小时前";
            } else {
                times = time + "分钟前";
            }

            return times;
        }
    }

    public static String subString(String time) {

        if (time.contains(".")) {
            // Cuts at the first '.', so "1.5" becomes "1"; text without a dot is returned as is.
            return time.substring(0, time.indexOf("."));

        }
        return time;
    }

    public static String getYmd(String data){
        SimpleDateFormat sdf_year = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        try {
            // Reformats to a date with a two-digit year; an unparsable string is returned
            // unchanged.
            Date d = sdf_year.parse(data);
            data = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }
    /** @return [0]=year, [1]=month, [2]=day */
    private static int[] getYMD(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1.
        return new int[] { cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DATE) };
    }

    public static int[] getYMD(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads only a leading date, so any text after the day, such as a time, is
            // ignored. An unparsable string falls back to today's date.
            return getYMD(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getYMD(new Date());
    }

}
