/*
 * Contract for a module that publishes a purchase order without arguments.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IProcurementModule {

    //发布采购单
    void releasePurchaseOrder();

}
