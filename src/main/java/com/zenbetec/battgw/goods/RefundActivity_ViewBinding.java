/*
 * Links RefundActivity's layout to its fields and its click handler. The constructor finds each
 * required view by id, assigns it to the matching field of the target, and routes clicks on four
 * views to onViewClicked. It keeps those four views so unbind can later remove their listeners.
 * unbind clears every field and listener and works once; a second call throws.
 */
package com.zenbetec.battgw.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the tvSubmit view so its listener can be removed in unbind.
   */
  private View view2131231458;

  private View view2131231122;

  private View view2131231477;

  private View view2131231560;

  @UiThread
  public RefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These are required lookups, so a layout missing any of these ids fails at bind time instead
    // of leaving a null field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rv'", RecyclerView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_shipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tv_shipping'", TextView.class);
    target.edt_describe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edt_describe'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2131231458 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_logistics, "method 'onViewClicked'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minus, "method 'onViewClicked'");
    view2131231560 = view;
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
    // Guards against a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_orderid = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_goods = null;
    target.tv_shipping = null;
    target.edt_describe = null;
    target.tvNum = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
  }
}
