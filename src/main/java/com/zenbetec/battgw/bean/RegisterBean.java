/*
 * Pairs a message string with a data object carrying one userID string; data is null if it was
 * never filled.
 */
package com.zenbetec.battgw.bean;

public class RegisterBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userID;

        public String getUserID() {
            return userID;
        }
    }
}
