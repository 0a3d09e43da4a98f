/*
 * Binds KillListActivity's tab layout, pager and top image by id. Clicks on ll_back reach
 * onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * clicked view is kept in view2131231053 so unbind can remove the listener. unbind throws if
 * called after the bindings were already cleared.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.tablayout.TabLayout;

public class KillListActivity_ViewBinding<T extends KillListActivity> implements Unbinder {
  protected T target;

  private View view2131231053;

  @UiThread
  public KillListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_kill, "field 'viewPager'", ViewPager.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Held only for unbind, because the activity itself has no field for this view.
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.ivTop = null;

    // Removing the listener drops the anonymous listener's reference to target from the view.
    view2131231053.setOnClickListener(null);
    view2131231053 = null;

    this.target = null;
  }
}
