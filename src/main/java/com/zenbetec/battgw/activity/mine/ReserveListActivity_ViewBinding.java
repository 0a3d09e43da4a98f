/*
 * Assigns ReserveListActivity's tab strip and pager fields from the inflated layout and clears
 * them on unbind. Both lookups are required, so a layout missing either id throws while binding.
 * No click listeners are attached.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ReserveListActivity_ViewBinding<T extends ReserveListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_reserve, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
