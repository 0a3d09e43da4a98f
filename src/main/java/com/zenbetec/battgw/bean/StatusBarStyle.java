/*
 * Immutable bundle of one screen's bar styling: status, navigation and title bar colours plus
 * translucent and dark-font flags, all fixed by the constructor since there are no setters.
 * Colours are plain ints kept exactly as passed; nothing here validates or applies them.
 */
package com.zenbetec.battgw.bean;

public class StatusBarStyle {
    private boolean translucent;
    private boolean darkFont;
    private int statusBarColor;
    private int navigationBarColor;
    private int titleBarColor;

    public StatusBarStyle(boolean translucent, boolean darkFont, int statusBarColor, int navigationBarColor, int titleBarColor) {
        this.translucent = translucent;
        this.darkFont = darkFont;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
        this.titleBarColor = titleBarColor;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    public boolean isDarkFont() {
        return darkFont;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }
}
