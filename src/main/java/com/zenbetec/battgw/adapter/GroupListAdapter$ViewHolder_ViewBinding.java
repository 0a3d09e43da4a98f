/*
 * Wires the seven views of one group-order row into the fields of a GroupListAdapter.ViewHolder
 * and clears them again on unbind. Lookup is by id inside the source view, and each view must
 * exist with the stated type or findRequiredViewAsType throws. unbind nulls every field and
 * releases the target, after which a second unbind throws.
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

public class GroupListAdapter$ViewHolder_ViewBinding<T extends GroupListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tvGroupNumber, "field 'tvGroupNumber'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tv_price_pay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'tv_price_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvGroupNumber = null;
    target.tvNext = null;
    target.tv_price_pay = null;

    // Dropping the target is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
