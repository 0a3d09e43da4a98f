/*
 * Binds six LoginActivity views by id. Four of them, login, forget, register and the password
 * toggle, get a DebouncingOnClickListener that forwards to onViewClicked, which switches on the
 * view id. Each clickable view is found once, cast into its field with castView, and also kept in
 * a view2131 field so unbind can detach its listener. unbind clears every field, removes all four
 * listeners, and throws IllegalStateException on a second call.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131231553;

  private View view2131231515;

  private View view2131231599;

  private View view2131231305;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The message names both the field and the method, so a missing view error shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231553 = view;
    // Debouncing drops a second click that arrives before the first is handled, so two quick taps
    // on login send one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seePW, "field 'ivSeePW' and method 'onViewClicked'");
    target.ivSeePW = Utils.castView(view, R.id.seePW, "field 'ivSeePW'", ImageView.class);
    view2131231305 = view;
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

    target.etUsername = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.ivSeePW = null;

    // Listeners are removed before the references are nulled, because after that the views can no
    // longer be reached from here.
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;

    // Cleared last, so any later unbind fails the null check above.
    this.target = null;
  }
}
