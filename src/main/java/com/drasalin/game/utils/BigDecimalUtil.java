package com.drasalin.game.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices, so that 0.3 - 0.1 gives 0.2 and not 0.19999999999999998.
 */
public class BigDecimalUtil {

    /**
     * v1 - v2.
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
