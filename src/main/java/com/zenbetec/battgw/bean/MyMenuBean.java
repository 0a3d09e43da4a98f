/*
 * Pairs an int with a title, both fixed by the constructor since there are no setters.
 */
package com.zenbetec.battgw.bean;

public class MyMenuBean {
    private int img;
    private String title;

    public MyMenuBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
