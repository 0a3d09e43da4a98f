/*
 * Connects each view field of a CartAdapter.ViewHolder to the matching child of an item view, and
 * later clears them. The constructor looks up every id in source and casts it to the field's type.
 * unbind sets the same nine fields back to null and then drops its own target reference, so it can
 * run only once per binding.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.CustomCartAddAndMinusView;

public class CartAdapter$ViewHolder_ViewBinding<T extends CartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must contain all nine ids.
    target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.customCartAddAndMinusView = Utils.findRequiredViewAsType(source, R.id.cart_add_minus_view, "field 'customCartAddAndMinusView'", CustomCartAddAndMinusView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ladderPrice = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price, "field 'ladderPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvSpec'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChoice = null;
    target.ivThumbnail = null;
    target.tvName = null;
    target.tvPrice = null;
    target.customCartAddAndMinusView = null;
    target.llMain = null;
    target.ladderPrice = null;
    target.tvSpec = null;
    target.tvUnit = null;

    this.target = null;
  }
}
