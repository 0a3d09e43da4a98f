/*
 * Sets the fragment's recyclerView field to the rv_goods view of an inflated layout and clears it
 * again on unbind, under ButterKnife's Unbinder contract. A layout lacking rv_goods makes the
 * constructor throw, and a second unbind throws too.
 */
package com.zenbetec.battgw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class MenuGoodsListFragment_ViewBinding<T extends MenuGoodsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MenuGoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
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
