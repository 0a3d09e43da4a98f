/*
 * Wires ShareInfoActivity's four display fields and its five clickable views, the copy button and
 * four share rows, from the inflated layout. Every click goes to the single onViewClicked, which
 * switches on the view id. Each clickable view is kept in its own field so unbind can remove its
 * listener. unbind then nulls every field and the target, and a second call throws.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ShareInfoActivity_ViewBinding<T extends ShareInfoActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view, filled in the constructor. unbind dereferences each
   * one, so all five must have been bound.
   */
  private View view2131231501;

  private View view2131231124;

  private View view2131231126;

  private View view2131231125;

  private View view2131231127;

  @UiThread
  public ShareInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source, so an incomplete layout
    // fails here rather than on first use.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_QRcode, "field 'ivQrcode'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This view is looked up as a plain View because the activity has no field for it. Only the
    // listener and the unbind field hold it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131231501 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run, so a double tap triggers one copy or one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onViewClicked'");
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onViewClicked'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qzone, "method 'onViewClicked'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat_circle, "method 'onViewClicked'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivQrcode = null;
    target.tvInviteCode = null;
    target.tvNumber = null;
    target.tvMoney = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    view2131231501.setOnClickListener(null);
    view2131231501 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;

    this.target = null;
  }
}
