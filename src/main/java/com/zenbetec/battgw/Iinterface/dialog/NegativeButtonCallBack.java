package com.zenbetec.battgw.Iinterface.dialog;

public interface NegativeButtonCallBack {
    /**
     * Holds only a positive action, despite the interface name.
     */
    void onPositive();
}
