/*
 * Callback passing back the position of a chosen item.
 */
package com.zenbetec.battgw.Iinterface.dialog;

public interface ItemCallback {
    void onItemChoice(int position);
}
