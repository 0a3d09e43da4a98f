/*
 * Screen setup contract of a layout id plus view, data and listener setup hooks, implemented by
 * the activities here.
 */
package com.zenbetec.battgw.Iinterface;

public interface UIInterface {
    int getLayoutId();

    void initView();

    void initData();

    void initListener();
}
