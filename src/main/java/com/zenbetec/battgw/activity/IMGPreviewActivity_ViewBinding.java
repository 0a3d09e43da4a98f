/*
 * Binds the ViewPager with id vp into IMGPreviewActivity and releases it on unbind. A second
 * unbind throws IllegalStateException, because the first one clears target.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class IMGPreviewActivity_ViewBinding<T extends IMGPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IMGPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;

    this.target = null;
  }
}
