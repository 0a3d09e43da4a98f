/*
 * View for a paged purchase order list filtered by a type string; the page index is a boxed
 * Integer.
 */
package com.zenbetec.battgw.module.interfaces;

import com.zenbetec.battgw.module.impl.PurchaseOrder;

import java.util.List;

public interface IPurchaseOrderView extends IBaseView {

    Integer getPageIndex();

    String getType();

    void refreshSuccess(List<PurchaseOrder.DataListBean> list);

    void stopRefreshingOrLoadMore();

}
