/*
 * Small app helpers: a string store in the app's private preferences file, the version code,
 * two-decimal rounding, and a seconds-to-duration formatter.
 */
package com.zenbetec.battgw.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.math.BigDecimal;
import java.util.Locale;

public class PUB {

    private static final String PREFS_NAME = "battgw";

    /**
     * With value "#read" returns the stored value of key ("" when none); otherwise stores value
     * and returns it.
     */
    public static String SharedPreferences(Context context, String key, String value) {
        android.content.SharedPreferences prefs =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // "#read" acts as a sentinel, so that exact string can never be stored through this
        // method.
        if ("#read".equals(value)) {
            return prefs.getString(key, "");
        }
        // commit writes synchronously before returning, and its success flag is ignored.
        prefs.edit().putString(key, value).commit();
        return value;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = SystemUtils.getPackageInfo(context);
        // Returns an empty string when the package info lookup fails.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * Rounds an amount to 2 decimals, half up.
     */
    public static double doubleValue(double value) {
        // Going through Double.toString keeps the short decimal form, so 2.675 rounds to 2.68. The
        // exact binary value of that double would round to 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Seconds as "d:hh:mm:ss", e.g. 93784 -> "1:02:03:04".
     */
    public static String Second2Time(int seconds) {
        if (seconds < 0) {
            // Negative input is clamped to zero, giving "0:00:00:00".
            seconds = 0;
        }
        int day = seconds / 86400;
        // The day count is neither bounded nor padded. For example, 1000000 seconds gives
        // "11:13:46:40".
        int hour = seconds % 86400 / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        return String.format(Locale.US, "%d:%02d:%02d:%02d", day, hour, minute, second);
    }
}
