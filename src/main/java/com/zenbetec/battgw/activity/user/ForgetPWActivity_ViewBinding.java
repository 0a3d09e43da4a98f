/*
 * Binds ForgetPWActivity's views with ButterKnife. The two password inputs and the next button are
 * found by id and stored in the activity, and a debouncing click listener forwards taps on the
 * button to onViewClicked. unbind clears these fields and the listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.zenbetec.battgw.activity.user;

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

  private View tvNext;

  @UiThread
  public ForgetPWActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    // The button is looked up once and used in two ways: as the tvNext field, after a checked cast
    // to TextView, and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // This private copy lets unbind detach the listener even after target.tvNext has been set to
    // null.
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassword = null;
    target.etPassword2 = null;
    target.tvNext = null;

    tvNext.setOnClickListener(null);
    tvNext = null;

    this.target = null;
  }
}
