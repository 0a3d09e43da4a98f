/*
 * Checks a phone string against a caller-supplied regex that must match the whole string; null
 * gives false.
 */
package com.zenbetec.battgw.utils;

public class RegularUtil {

    public static boolean isMobileNO(String phone, String regex) {
        return phone != null && phone.matches(regex);
    }
}
