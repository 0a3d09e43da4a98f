/*
 * Holds ButterKnife's view lookups for OrderGoodsListAdapter.ViewHolder. The constructor finds
 * each required view in the row and stores it on the holder, and unbind clears those fields and
 * the stored target. ButterKnife.bind in the holder's constructor builds one of these on every
 * call.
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

public class OrderGoodsListAdapter$ViewHolder_ViewBinding<T extends OrderGoodsListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled here; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public OrderGoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the row or the
    // view is of another class. tvSale is looked up under R.id.tv_click.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvSale'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.SpellName = Utils.findRequiredViewAsType(source, R.id.SpellName, "field 'SpellName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvSale = null;
    target.tvStatus = null;
    target.tv_get = null;
    target.SpellName = null;

    // Clearing the target last lets the guard above catch any later call.
    this.target = null;
  }
}
