/*
 * Contract for a module that loads the purchase order list without arguments.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IPurchaseOrderModule {

    void purchaseList();

}
