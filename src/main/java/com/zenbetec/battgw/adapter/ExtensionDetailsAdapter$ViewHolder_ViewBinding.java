/*
 * Binds the user name and time text views of the extension details holder from a source view, and
 * it throws if either one is missing. unbind nulls both fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ExtensionDetailsAdapter$ViewHolder_ViewBinding<T extends ExtensionDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExtensionDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAuthenticationTime = Utils.findRequiredViewAsType(source, R.id.tvAuthenticationTime, "field 'tvAuthenticationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvAuthenticationTime = null;

    this.target = null;
  }
}
