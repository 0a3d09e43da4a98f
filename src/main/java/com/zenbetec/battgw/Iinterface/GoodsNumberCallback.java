/*
 * Callback taking an array of OrderChangeNumberBean values through its single numberChange method.
 */
package com.zenbetec.battgw.Iinterface;

import com.zenbetec.battgw.bean.OrderChangeNumberBean;

public interface GoodsNumberCallback {
    void numberChange(OrderChangeNumberBean[] numberBean);
}
