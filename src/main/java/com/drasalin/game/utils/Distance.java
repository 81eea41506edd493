/*
 * Computes the great-circle distance in kilometres between a first point and a second point using
 * the haversine formula, and formats it as "0.00Km".
 */
package com.drasalin.game.utils;

import android.text.TextUtils;

import com.drasalin.game.http.Const;

import java.text.DecimalFormat;

public class Distance {

    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    public static String GetDistance(double lon1, double lat1, String lon, String lat) {
        // The second point defaults to Const.lon and Const.lat and is replaced only when both
        // strings are non-empty.
        double lon2 = Const.lon;
        double lat2 = Const.lat;
        double radLat1 = rad(lat1);
        String result = "未知";
        // A first point with a zero or negative longitude or latitude returns 未知.
        if (lon1 <= 0) {
            return result;
        }
        if (lat1 <= 0) {
            return result;
        }
        if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
            // parseDouble throws NumberFormatException on non-numeric text.
            lon2 = Double.parseDouble(lon);
            lat2 = Double.parseDouble(lat);
        }
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Scales the central angle by the radius; a one-degree latitude difference at equal
        // longitude gives 0.017453 × 6378.137 ≈ "111.32Km".
        s = s * EARTH_RADIUS;
        result = new DecimalFormat("0.00").format(s) + "Km";
        return result;
    }
}
