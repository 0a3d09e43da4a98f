/*
 * View for a purchase form: every field, including budget and quantity, is read as a String, and
 * releaseSuccess reports that the order was published.
 */
package com.zenbetec.battgw.module.interfaces;

/**
 *
 * 采购
 */

public interface IProcurementView extends IBaseView {

    String getPhoneNumber();

    String getProcurementCommodity();

    String getProcurementAddress();

    String getProcurementBudget();

    String getProcurementQuantity();

    String getProcurementRemarks();

    String getProcurementContacts();

    //发布采购单成功
    void releaseSuccess();

}
