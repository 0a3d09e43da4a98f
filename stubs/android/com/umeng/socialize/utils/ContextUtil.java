// Plain stand-in for Umeng share ContextUtil: the package name of the running application.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    /** The running application's package name, or "" if it cannot be found. */
    public static String getPackageName() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return ((Context) app).getPackageName();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
