/*
 * Supplies a tab's title and its selected and unselected icons, typed as Object.
 */
package com.zenbetec.battgw.Iinterface;

public interface CustomTabEntity {
    String getTabTitle();

    Object getTabSelectedIcon();

    Object getTabUnselectedIcon();
}
