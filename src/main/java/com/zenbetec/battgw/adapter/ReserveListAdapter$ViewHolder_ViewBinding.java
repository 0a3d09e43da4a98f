/*
 * Connects a ReserveListAdapter.ViewHolder to the nine views of a reservation row. These are the
 * end marker, picture, name, spec, price, countdown view, count, button and hint. The constructor
 * finds each one by id and assigns it to the holder field. unbind nulls every field and the
 * target, which then makes any further unbind call fail.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.CountDownTimerView;

public class ReserveListAdapter$ViewHolder_ViewBinding<T extends ReserveListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source. The quoted field name appears in the
    // error.
    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.SpellName = Utils.findRequiredViewAsType(source, R.id.SpellName, "field 'SpellName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The tv_time id must refer to a CountDownTimerView, since the row later calls its setTime
    // method.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CountDownTimerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_end = null;
    target.iv_picture = null;
    target.tv_name = null;
    target.SpellName = null;
    target.tv_price = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvClick = null;
    target.tv_hint = null;

    this.target = null;
  }
}
