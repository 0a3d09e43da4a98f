/*
 * Connects a ReturnGoodsListAdapter.ViewHolder to the six views of a refund row. The constructor
 * looks up each view by id and sets the matching holder field. unbind clears them all and drops
 * the target, so a later unbind throws instead of running twice.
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

public class ReturnGoodsListAdapter$ViewHolder_ViewBinding<T extends ReturnGoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnGoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The iv_goods field is filled from the iv_icon id; the field and id names differ.
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_goods'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_goods = null;
    target.tv_name = null;
    target.tv_orderid = null;
    target.tv_goods = null;
    target.status = null;
    target.tvTime = null;

    this.target = null;
  }
}
