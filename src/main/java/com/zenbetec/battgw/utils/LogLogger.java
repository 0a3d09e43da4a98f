/*
 * Writes error-level messages under one shared tag, and a null message prints as "null".
 */
package com.zenbetec.battgw.utils;

import android.util.Log;

public class LogLogger {

    private static final String TAG = "battgw";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
