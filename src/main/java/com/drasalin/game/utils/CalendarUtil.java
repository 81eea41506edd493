package com.drasalin.game.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar sums for the sign-in grid and the birthday picker. Months are 1-12.
 */
public class CalendarUtil {

    /**
     * {year, month (1-12), day of month} of the date.
     */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Number of days in the month.
     */
    public static int getDayOfMaonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the date, 0 for Sunday to 6 for Saturday: the number of blank cells before it in a
     * week row that starts on Sunday.
     */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
