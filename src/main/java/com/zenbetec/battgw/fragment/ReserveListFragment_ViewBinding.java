/*
 * Assigns the fragment's list view from the inflated layout and clears it on unbind; a second
 * unbind throws.
 */
package com.zenbetec.battgw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ReserveListFragment_ViewBinding<T extends ReserveListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the field name if rv_reserve is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reserve, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
