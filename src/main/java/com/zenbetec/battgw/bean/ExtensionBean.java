/*
 * Data model with a list of per-user rows (userId, userName, extensioNum) and four month counts,
 * all held as strings with no parsing here. The field names follow the incoming keys, including
 * the "extensio" spelling.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class ExtensionBean {
    private List<ListBean> list;
    /**
     * The field names must match the incoming keys as spelled, so renaming one would leave it null
     * after parsing.
     */
    private String extensioMonthNum;
    private String extensioUpMonthNum;
    private String selfSupportMonthNum;
    private String notSelfSupportMonthNum;

    public List<ListBean> getList() {
        return list;
    }

    public String getExtensioMonthNum() {
        return extensioMonthNum;
    }

    public String getExtensioUpMonthNum() {
        return extensioUpMonthNum;
    }

    public String getSelfSupportMonthNum() {
        return selfSupportMonthNum;
    }

    public String getNotSelfSupportMonthNum() {
        return notSelfSupportMonthNum;
    }

    /**
     * Rows have setters, so they can be built by hand as well as loaded.
     */
    public static class ListBean {
        private String userId;
        private String userName;
        private String extensioNum;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getExtensioNum() {
            return extensioNum;
        }

        public void setExtensioNum(String extensioNum) {
            this.extensioNum = extensioNum;
        }
    }
}
