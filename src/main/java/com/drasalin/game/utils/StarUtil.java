package com.drasalin.game.utils;

/**
 * The star sign of a birthday.
 */
public class StarUtil {

    /** Sign that begins on each month's start day, January first. */
    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** Day of each month (January first) on which the next sign begins. */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * @param month 1-12
     * @param day   1-31
     */
    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        // Before the start day the date still belongs to the previous month's sign.
        int index = day < START_DAYS[month - 1] ? month - 2 : month - 1;
        if (index < 0) {
            index = 11;
        }
        return SIGNS[index];
    }
}
