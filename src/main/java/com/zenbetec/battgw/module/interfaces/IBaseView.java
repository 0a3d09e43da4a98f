/*
 * Base view contract that lets a presenter show a short toast text.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IBaseView {

    void showToast(String str);

}
