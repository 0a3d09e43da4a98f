/*
 * Reads vendor-specific build properties to classify the system, checking the EMUI keys before the
 * MIUI ones.
 */
package com.zenbetec.battgw.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor system from its build properties: "sys_emui", "sys_miui" or "sys_other".
 */
public class OSHelper {

    public static String getSystem() {
        if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))
                || !TextUtils.isEmpty(getProp("ro.build.hw_emui_api_level"))) {
            return "sys_emui";
        }
        if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))
                || !TextUtils.isEmpty(getProp("ro.miui.ui.version.code"))) {
            return "sys_miui";
        }
        return "sys_other";
    }

    private static String getProp(String key) {
        try {
            // SystemProperties is not a public SDK class, so its get(key, default) is reached by
            // reflection.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
