package com.pelbelia.common.utils;

import java.math.BigDecimal;

/**
 * Number formatting for counters.
 */
public class StringUtil {

    /**
     * 10000 and more in units of 万 with one decimal, e.g. 12345 -> "1.2万"; less as it is.
     */
    public static String toWan(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        BigDecimal wan = new BigDecimal(num).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
