/*
 * Attaches the views of PurchaseDetailsActivity to its fields and detaches them again, as a
 * ButterKnife Unbinder. The constructor looks up each of the eight TextViews by id in the source
 * view and stores it in the matching field. unbind clears those fields and the stored target, so a
 * second unbind call fails.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class PurchaseDetailsActivity_ViewBinding<T extends PurchaseDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // is not a TextView, so a layout change shows up at bind time.
    target.tvProcurementContacts = Utils.findRequiredViewAsType(source, R.id.tvProcurementContacts, "field 'tvProcurementContacts'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvProcurementCommodity = Utils.findRequiredViewAsType(source, R.id.tvProcurementCommodity, "field 'tvProcurementCommodity'", TextView.class);
    target.tvProcurementQuantity = Utils.findRequiredViewAsType(source, R.id.tvProcurementQuantity, "field 'tvProcurementQuantity'", TextView.class);
    target.tvProcurementBudget = Utils.findRequiredViewAsType(source, R.id.tvProcurementBudget, "field 'tvProcurementBudget'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvProcurementRemarks = Utils.findRequiredViewAsType(source, R.id.tvProcurementRemarks, "field 'tvProcurementRemarks'", TextView.class);
    target.tvProcurementStatus = Utils.findRequiredViewAsType(source, R.id.tvProcurementStatus, "field 'tvProcurementStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProcurementContacts = null;
    target.tvPhoneNumber = null;
    target.tvProcurementCommodity = null;
    target.tvProcurementQuantity = null;
    target.tvProcurementBudget = null;
    target.tvAddress = null;
    target.tvProcurementRemarks = null;
    target.tvProcurementStatus = null;

    this.target = null;
  }
}
