/*
 * Binds the seven row views of the confirm-order item holder from a source view and later releases
 * them. The constructor looks up each view by id and casts it to the field's type, and it fails if
 * a required view is missing. unbind nulls the same fields and then the stored target, so calling
 * it a second time throws. Both steps run on the UI thread.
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
import com.zenbetec.battgw.view.CustomCartAddAndMinusView;

public class ConfirmOrderItemAdapter$ViewHolder_ViewBinding<T extends ConfirmOrderItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmOrderItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.ivGoodsPiscture = Utils.findRequiredViewAsType(source, R.id.iv_goods_piscture, "field 'ivGoodsPiscture'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.customNumber = Utils.findRequiredViewAsType(source, R.id.customNumber, "field 'customNumber'", CustomCartAddAndMinusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodsPiscture = null;
    target.tvGoodsTitle = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvItem = null;
    target.tvUnit = null;
    target.customNumber = null;

    // Dropping the target reference is also what marks these bindings as cleared for the check
    // above.
    this.target = null;
  }
}
