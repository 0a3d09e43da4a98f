/*
 * Wires the seven views of one goods-list row into the fields of a GoodsListAdapter.ViewHolder and
 * later clears them. The constructor looks each view up by id inside the source view, so the row
 * layout must contain all seven ids with these view types. unbind nulls every field and forgets
 * the target.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class GoodsListAdapter$ViewHolder_ViewBinding<T extends GoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field imgHot is filled from the img_goods id; the field name and the id differ.
    target.imgHot = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgHot'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_goods_describe, "field 'tvGoodsDescribe'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHot = null;
    target.tvGoodsName = null;
    target.tvGoodsDescribe = null;
    target.tvPrice = null;
    target.tvGoodsSpec = null;
    target.tvBuyNumber = null;
    target.llMain = null;

    this.target = null;
  }
}
