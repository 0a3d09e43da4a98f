/*
 * Callback with a single positive-action method, onPositive, taking no arguments.
 */
package com.zenbetec.battgw.Iinterface.dialog;

public interface SingleButtonCallBack {
    void onPositive();
}
