/*
 * Connects SettingActivity to its layout: it fills the version and cache labels and sends clicks
 * on six views to onViewClicked, each through its own debouncing listener. Each clickable view is
 * also kept in a field so unbind can detach its listener. After that, unbind clears the activity
 * fields and the target. Calling unbind a second time throws.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_current_version view, which is both a bound field and a click target.
   */
  private View view2131231506;

  private View view2131231493;

  private View view2131231071;

  private View view2131231061;

  private View view2131231049;

  private View view2131231064;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error text naming the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_current_version, "field 'version' and method 'onViewClicked'");
    target.version = Utils.castView(view, R.id.tv_current_version, "field 'version'", TextView.class);
    view2131231506 = view;
    // Debouncing drops a second click that arrives before the first one is handled, so one tap
    // cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCache is only displayed, so it gets no listener and no stored view.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // From here on the views are only click targets, not fields of the activity.
    view = Utils.findRequiredView(source, R.id.tv_click, "method 'onViewClicked'");
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_phone, "method 'onViewClicked'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_key_words, "method 'onViewClicked'");
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Unregister, "method 'onViewClicked'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    view2131231064 = view;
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

    target.version = null;
    target.tvCache = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;

    this.target = null;
  }
}
