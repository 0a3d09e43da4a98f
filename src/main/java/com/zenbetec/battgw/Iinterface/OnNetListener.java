/*
 * Reports a request's outcome: a response string on success, or an integer code and message on
 * error.
 */
package com.zenbetec.battgw.Iinterface;

public interface OnNetListener {
    void onSuccess(String response);

    void onError(int code, String msg);
}
