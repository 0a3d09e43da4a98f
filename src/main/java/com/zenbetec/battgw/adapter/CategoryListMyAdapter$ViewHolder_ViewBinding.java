/*
 * Connects the single tvSkill field of a CategoryListMyAdapter.ViewHolder to the view with id
 * tv_skill, and clears it on unbind. The lookup throws if the id is missing or is not a TextView,
 * and calling unbind twice throws because target is already null.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class CategoryListMyAdapter$ViewHolder_ViewBinding<T extends CategoryListMyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListMyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSkill = null;

    this.target = null;
  }
}
