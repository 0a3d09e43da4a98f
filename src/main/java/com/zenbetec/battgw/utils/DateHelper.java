/*
 * Formats dates with SimpleDateFormat under Locale.CHINA, building a new formatter on each call so
 * no formatter is shared across threads. The shared instance holds no state; instance and static
 * methods alike go through format and use the default time zone.
 */
package com.zenbetec.battgw.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    private static final DateHelper INSTANCE = new DateHelper();

    public static DateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String getDataString_1(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * "yyyy-MM-dd".
     */
    public String getDataString_3(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * Seconds since the epoch as "yyyy-MM-dd"; "" when not a number.
     */
    public static String timeStampO2Date(String seconds) {
        try {
            // Seconds times 1000 gives milliseconds; e.g. "86400" is one day after the epoch.
            // Null, blank or non-numeric text lands in the catch.
            return format("yyyy-MM-dd", new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Chat time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String getNewChatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", date);
        }
        // A plain day-of-year difference: across a year boundary the year test above fires first,
        // and a future time gives a negative count that falls through to the MM-dd form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", date);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        }
        return format("MM-dd HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
