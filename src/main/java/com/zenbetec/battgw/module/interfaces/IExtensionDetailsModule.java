/*
 * Contract for a module that loads promotion details and takes no arguments.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IExtensionDetailsModule {

    void obtainExtensionDetails();

}
