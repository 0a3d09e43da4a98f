/*
 * Connects a NewsListAdapter.ViewHolder to its row: the constructor finds the name and title
 * TextViews and the main layout by id, casting each, and unbind clears them. A missing or mistyped
 * view makes construction throw.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class NewsListAdapter$ViewHolder_ViewBinding<T extends NewsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llMain = null;
    target.tvTitle = null;
  }
}
