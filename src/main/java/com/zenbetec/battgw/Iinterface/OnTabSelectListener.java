/*
 * Tab callbacks for selection and reselection by position, each returning a boolean to its caller.
 */
package com.zenbetec.battgw.Iinterface;

public interface OnTabSelectListener {
    boolean onTabSelect(int position);

    boolean onTabReselect(int position);
}
