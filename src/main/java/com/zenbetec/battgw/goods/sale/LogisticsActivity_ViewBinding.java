/*
 * Connects LogisticsActivity's view fields to the views with matching ids in source. It sends
 * clicks on the carrier row and on the submit button to target.onClick through
 * DebouncingOnClickListener. unbind reverses this: it clears every bound field, removes both
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.zenbetec.battgw.goods.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the carrier row.
   */
  private View llSelectLogisticsView;

  /**
   * Kept for the same reason as llSelectLogisticsView; the submit button has no field on the
   * target.
   */
  private View tvSubmitView;

  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rv'", RecyclerView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The view is looked up once and then cast, because the same view both fills llLogistics and
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_select_logistics, "field 'llLogistics' and method 'onClick'");
    target.llLogistics = Utils.castView(view, R.id.ll_select_logistics, "field 'llLogistics'", LinearLayout.class);
    llSelectLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_logistics = Utils.findRequiredViewAsType(source, R.id.edt_logistics, "field 'edt_logistics'", EditText.class);
    target.tv_shipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tv_shipping'", TextView.class);
    // Only a listener is attached here; no target field is assigned.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_orderid = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_goods = null;
    target.price = null;
    target.tv_people = null;
    target.tv_phone = null;
    target.tvAddress = null;
    target.llLogistics = null;
    target.edt_logistics = null;
    target.tv_shipping = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    llSelectLogisticsView.setOnClickListener(null);
    llSelectLogisticsView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
