package com.zenbetec.battgw.Iinterface.dialog;

public interface NegativeButtonCallBack {
    /**
     * The action of a dialog's negative button.
     */
    void onNegative();
}
