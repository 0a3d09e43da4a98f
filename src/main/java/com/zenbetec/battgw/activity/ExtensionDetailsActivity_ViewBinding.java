/*
 * Binds the extension details screen's list, empty layout and refresh layout into the activity's
 * fields by id. findRequiredViewAsType fails at once if a view is missing or has the wrong type.
 * unbind clears all three fields.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbetec.battgw.R;

public class ExtensionDetailsActivity_ViewBinding<T extends ExtensionDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExtensionDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvExtensionDetails = Utils.findRequiredViewAsType(source, R.id.rvExtensionDetails, "field 'rvExtensionDetails'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvExtensionDetails = null;
    target.llMain = null;
    target.refresh = null;

    this.target = null;
  }
}
