package com.drasalin.game.utils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prices for display: at most two decimals and no trailing zeros, so "10.0" shows as "10" and
 * "12.50" as "12.5". A number followed by a unit ("10.0币") keeps its unit. Text that is no price
 * comes back as it is.
 */
public class PriceUtil {

    private static final Pattern NUMBER_AND_UNIT = Pattern.compile("^\\s*(-?\\d+(?:\\.\\d+)?)(\\D*)$");

    public static String change(String price) {
        if (price == null) {
            return "";
        }
        Matcher matcher = NUMBER_AND_UNIT.matcher(price);
        if (matcher.matches()) {
            return format(matcher.group(1)) + matcher.group(2);
        }
        try {
            // Forms such as "1.0E7" that String.valueOf(double) gives for large values.
            return format(price.trim());
        } catch (NumberFormatException e) {
            return price;
        }
    }

    private static String format(String number) {
        BigDecimal value = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
