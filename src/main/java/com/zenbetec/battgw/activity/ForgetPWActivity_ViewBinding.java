/*
 * Connects ForgetPWActivity to its layout. The constructor fills the username, code and password
 * fields and the verification TextView. It attaches DebouncingOnClickListeners to the verification
 * and next buttons, and both forward to onViewClicked. unbind clears the fields, detaches both
 * listeners, and throws if it is called again.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ForgetPWActivity_ViewBinding<T extends ForgetPWActivity> implements Unbinder {
  protected T target;

  /**
   * The verification button's view, kept so unbind can remove its listener.
   */
  private View view2131231356;

  /**
   * The next button's view, kept for the same reason.
   */
  private View view2131231308;

  @UiThread
  public ForgetPWActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // tv_verification is both a bound field and a click target. It is looked up once, then cast to
    // TextView for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etVerification = null;
    target.tvVerification = null;
    target.etPassword = null;
    target.etPassword2 = null;

    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;

    this.target = null;
  }
}
