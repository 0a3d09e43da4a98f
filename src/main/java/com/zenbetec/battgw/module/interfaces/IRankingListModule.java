/*
 * Ranking list module contract; its load method has the same name as the promotion module's.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IRankingListModule {

    void obtainExtension();

}
