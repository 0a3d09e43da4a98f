/*
 * Links SubmitReserveActivity's layout to its fields and its click handler. The constructor finds
 * each required view by id and assigns it to the target. For tvServer and address_empty it also
 * casts the view into its field and routes clicks to onViewClicked, keeping both views for unbind.
 * unbind nulls every field, removes both listeners, and throws if it is called a second time.
 */
package com.zenbetec.battgw.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.CustomCartAddAndMinusView;

public class SubmitReserveActivity_ViewBinding<T extends SubmitReserveActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Holds the tvServer view so unbind can remove its click listener.
   */
  private View view2131231455;

  /**
   * Holds the address_empty view for the same purpose.
   */
  private View view2131230768;

  @UiThread
  public SubmitReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
    target.iv_goods_piscture = Utils.findRequiredViewAsType(source, R.id.iv_goods_piscture, "field 'iv_goods_piscture'", ImageView.class);
    // One lookup serves both as a field and as a click source; castView checks that it is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
    view2131231455 = view;
    // Clicks are debounced and then passed to onViewClicked, which uses the view id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_empty, "field 'address_empty' and method 'onViewClicked'");
    target.address_empty = Utils.castView(view, R.id.address_empty, "field 'address_empty'", TextView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A layout missing this id fails here at bind time.
    target.cartAddAndMinusView = Utils.findRequiredViewAsType(source, R.id.customNumber, "field 'cartAddAndMinusView'", CustomCartAddAndMinusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRealname = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tv_price = null;
    target.tvNumber = null;
    target.tvUnit = null;
    target.tv_goods_title = null;
    target.tv_item = null;
    target.iv_goods_piscture = null;
    target.tvServer = null;
    target.address_empty = null;
    target.cartAddAndMinusView = null;

    // Removing the listeners keeps the views from calling into the activity after unbind.
    view2131231455.setOnClickListener(null);
    view2131231455 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
