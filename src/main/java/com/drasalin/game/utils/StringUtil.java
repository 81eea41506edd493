package com.drasalin.game.utils;

import android.text.TextUtils;

import com.drasalin.game.http.HttpManager;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * String checks and formats used by the forms: phone numbers and passwords, masked numbers,
 * amounts rounded to cents, and text encoded for the server.
 */
public class StringUtil {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6-16 digits or letters. */
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,16}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 138****1234: the middle four digits are hidden.
     */
    public static String changePhoneHide(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * An ID card number with only its first and last digits shown, e.g. 1****************2.
     */
    public static String hideId(String id) {
        if (TextUtils.isEmpty(id) || id.length() < 3) {
            return id == null ? "" : id;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(id.charAt(0));
        for (int i = 1; i < id.length() - 1; i++) {
            builder.append('*');
        }
        builder.append(id.charAt(id.length() - 1));
        return builder.toString();
    }

    /**
     * An amount rounded half up to two decimals (cents).
     */
    public static double doubleSub(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Text as the server stores it: URL-encoded UTF-8, the same as HttpManager.stringToUtf8.
     */
    public static String utf8(String text) {
        return HttpManager.stringToUtf8(text);
    }
}
