/*
 * Contract for a module that loads the platform promotion list without arguments.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IExtensionModule {

    void obtainExtension();

}
