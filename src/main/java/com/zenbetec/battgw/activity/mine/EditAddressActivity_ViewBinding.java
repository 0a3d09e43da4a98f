/*
 * Connects an EditAddressActivity to its layout. The constructor looks up seven views by id under
 * the source view and stores each in a field of the target. Three of them (iv_dian, ll_location,
 * tv_click) get debounced click listeners, and all three forward to target.onViewClicked. Those
 * three views are also kept in private fields, so unbind can later detach their listeners. unbind
 * clears every reference and may run only once; a second call finds target null and throws.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

/**
 * @EditAddressActivity类的注解配置类
 */
public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach the view after it has nulled
   * target.ivDian.
   */
  private View ivDianListenerView;

  private View llLocationListenerView;

  private View tvClickListenerView;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing id surfaces when binding rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_dian, "field 'ivDian' and method 'onViewClicked'");
    target.ivDian = Utils.castView(view, R.id.iv_dian, "field 'ivDian'", ImageView.class);
    ivDianListenerView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
    target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
    tvClickListenerView = view;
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
    // Guards against a second unbind, which would otherwise hit the listener fields it already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDian = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.etName = null;
    target.etMobile = null;
    target.etAddress = null;
    target.tvClick = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    ivDianListenerView.setOnClickListener(null);
    ivDianListenerView = null;
    llLocationListenerView.setOnClickListener(null);
    llLocationListenerView = null;
    tvClickListenerView.setOnClickListener(null);
    tvClickListenerView = null;

    this.target = null;
  }
}
