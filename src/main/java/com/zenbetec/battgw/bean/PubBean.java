/*
 * Pairs a message with a data value, both plain strings returned as received.
 */
package com.zenbetec.battgw.bean;

public class PubBean {
    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
