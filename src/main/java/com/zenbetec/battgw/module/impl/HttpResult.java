package com.zenbetec.battgw.module.impl;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper of the server's {code, message, data} replies.
 */
public class HttpResult<T> {
    /**
     * Filled from the JSON key "message"; the field name itself is not used.
     */
    @SerializedName("message")
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
