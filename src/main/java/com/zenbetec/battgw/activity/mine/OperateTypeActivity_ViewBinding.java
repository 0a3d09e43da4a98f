/*
 * Connects an OperateTypeActivity to its layout. It assigns the category grid and the save button
 * to the target's fields. The button also gets a debounced listener that forwards to
 * onViewClicked. unbind nulls both fields, detaches the listener and throws if it is called again.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

/**
 * @OperateTypeActivity类的注解配置类
 */
public class OperateTypeActivity_ViewBinding<T extends OperateTypeActivity> implements Unbinder {
  protected T target;

  private View tvClickListenerView;

  @UiThread
  public OperateTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvOperate = Utils.findRequiredViewAsType(source, R.id.rv_operate, "field 'rvOperate'", RecyclerView.class);
    // The save button is both stored in tvClick and kept in tvClickListenerView, so unbind can
    // detach its listener after clearing the field.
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
    // The null check turns a repeated unbind into a clear error instead of a failure on the
    // already cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOperate = null;
    target.tvClick = null;

    tvClickListenerView.setOnClickListener(null);
    tvClickListenerView = null;

    this.target = null;
  }
}
