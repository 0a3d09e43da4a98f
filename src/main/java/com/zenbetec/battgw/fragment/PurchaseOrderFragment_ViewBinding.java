/*
 * Looks up the fragment's three bound views in an inflated layout, assigns them to its fields, and
 * sets them back to null on unbind.
 */
package com.zenbetec.battgw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbetec.battgw.R;

public class PurchaseOrderFragment_ViewBinding<T extends PurchaseOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has a different
    // type.
    target.rvPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.rvPurchaseOrder, "field 'rvPurchaseOrder'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvOrderPaidTip = Utils.findRequiredViewAsType(source, R.id.tvOrderPaidTip, "field 'tvOrderPaidTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPurchaseOrder = null;
    target.refresh = null;
    target.tvOrderPaidTip = null;

    this.target = null;
  }
}
