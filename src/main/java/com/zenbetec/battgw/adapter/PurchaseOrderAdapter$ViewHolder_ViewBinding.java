/*
 * Connects a PurchaseOrderAdapter.ViewHolder to the four text views of a purchase order row. The
 * constructor looks each one up by id and stores it on the holder. unbind clears all four fields
 * and the stored target, after which the binding cannot be used again.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class PurchaseOrderAdapter$ViewHolder_ViewBinding<T extends PurchaseOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id. The quoted field name appears in the
    // error.
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tvCommodity, "field 'tvCommodity'", TextView.class);
    target.tvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.tvCommodityNumber, "field 'tvCommodityNumber'", TextView.class);
    target.tvCommodityDate = Utils.findRequiredViewAsType(source, R.id.tvCommodityDate, "field 'tvCommodityDate'", TextView.class);
    target.tvToExamineStatus = Utils.findRequiredViewAsType(source, R.id.tvToExamineStatus, "field 'tvToExamineStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommodity = null;
    target.tvCommodityNumber = null;
    target.tvCommodityDate = null;
    target.tvToExamineStatus = null;

    this.target = null;
  }
}
