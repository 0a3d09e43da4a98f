/*
 * Connects a MenuItemAdapter.ViewHolder to its row: the constructor looks up the title, grid,
 * empty-state layout and divider by id with a type check and stores each in the holder, and unbind
 * nulls them. Any missing or wrongly typed view makes construction throw.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class MenuItemAdapter$ViewHolder_ViewBinding<T extends MenuItemAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  protected T target;

  @UiThread
  public MenuItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.Gv, "field 'gv'", GridView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.gv = null;
    target.ll_empty = null;
    target.divider = null;
  }
}
