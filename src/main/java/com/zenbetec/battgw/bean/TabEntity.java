/*
 * Adapts a title and two icon ints to CustomTabEntity, fixed at construction. The icon getters
 * return Object, so each int is autoboxed to an Integer and a reader must cast it back.
 */
package com.zenbetec.battgw.bean;

import com.zenbetec.battgw.Iinterface.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public Object getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public Object getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
