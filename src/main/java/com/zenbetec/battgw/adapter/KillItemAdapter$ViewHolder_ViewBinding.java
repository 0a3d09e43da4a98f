/*
 * Connects the view fields of a KillItemAdapter.ViewHolder to the views of one inflated row. The
 * constructor looks up each field's view by id inside source and stores it in the holder, and
 * unbind reverses this. The two steps must be paired, and unbind may run only once per binding.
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
import com.zenbetec.battgw.view.CountDownTimerView;
import com.zenbetec.battgw.view.ProgressBar;

public class KillItemAdapter$ViewHolder_ViewBinding<T extends KillItemAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in; set to null by unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public KillItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or if the view is not of the requested
    // class. The quoted text names the field in that error.
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.price_bottom = Utils.findRequiredViewAsType(source, R.id.price_bottom, "field 'price_bottom'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", CountDownTimerView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.price_right = Utils.findRequiredViewAsType(source, R.id.price_right, "field 'price_right'", TextView.class);
    // The field tvSubTitle is bound to the id tv_subTitle; here the field name and the id are
    // spelled differently.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after target was cleared, throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row views, so the holder no longer
    // keeps them reachable after unbinding.
    target.iv_goods = null;
    target.tv_name = null;
    target.tv_real_price = null;
    target.price_bottom = null;
    target.tvTimer = null;
    target.btn = null;
    target.tv_rmb = null;
    target.rl_progress = null;
    target.progressBar = null;
    target.tv_percent = null;
    target.price_right = null;
    target.tvSubTitle = null;

    this.target = null;
  }
}
