// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml.utils): its string helper.
package com.tencent.cos.xml.utils;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
