/*
 * Immutable menu entry with a title, an int img and a menuID, all set in the constructor and
 * read-only afterwards.
 */
package com.zenbetec.battgw.bean;

public class ChatMenuBean {
    private String title;
    private int img;
    private int menuID;

    public ChatMenuBean(String title, int img, int menuID) {
        this.title = title;
        this.img = img;
        this.menuID = menuID;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public int getMenuID() {
        return menuID;
    }
}
