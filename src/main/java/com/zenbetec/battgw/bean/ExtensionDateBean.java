/*
 * Mutable holder of three strings: a user name, a title time and a content time. Each has a getter
 * and a setter, and nothing here parses or formats them.
 */
package com.zenbetec.battgw.bean;

public class ExtensionDateBean {
    private String userName;
    private String titleTime;
    private String contentTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }

    public String getContentTime() {
        return contentTime;
    }

    public void setContentTime(String contentTime) {
        this.contentTime = contentTime;
    }
}
