/*
 * Binds SaleFragment's list and its two notice views to the views with matching ids in source;
 * unbind clears all three fields and the target, and a second call throws IllegalStateException.
 */
package com.zenbetec.battgw.goods.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class SaleFragment_ViewBinding<T extends SaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_return = Utils.findRequiredViewAsType(source, R.id.rv_return, "field 'rv_return'", RecyclerView.class);
    target.tv_logistics_noti = Utils.findRequiredViewAsType(source, R.id.tv_logistics_noti, "field 'tv_logistics_noti'", TextView.class);
    target.ll_notification_request = Utils.findRequiredViewAsType(source, R.id.ll_notification_request, "field 'll_notification_request'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_return = null;
    target.tv_logistics_noti = null;
    target.ll_notification_request = null;

    this.target = null;
  }
}
