/*
 * Connects MineFragment to its inflated layout: the constructor finds each view by id, stores it
 * in the fragment's fields and puts a click listener on every view that should reach
 * onViewClicked. Views that only need a listener are kept in the view2131… fields of this class so
 * unbind can later detach them. unbind is the one reverse step, nulling the fragment's view
 * fields, removing each listener and dropping the target, and it can run only once. Between
 * construction and unbind the fragment may use its bound fields; after unbind they are null.
 */
package com.zenbetec.battgw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment for the lifetime of the binding; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Like each view2131… field below, keeps one clickable view so unbind can remove its listener;
   * it is assigned once in the constructor and nulled in unbind.
   */
  private View view2131231021;

  private View view2131231020;

  private View view2131231022;

  private View view2131231028;

  private View view2131231019;

  private View view2131231023;

  private View view2131231032;

  private View view2131231033;

  private View view2131231216;

  private View view2131231207;

  private View view2131231206;

  private View view2131231211;

  private View view2131231214;

  private View view2131231218;

  private View view2131231215;

  private View view2131230984;

  private View view2131231431;

  private View view2131231217;

  private View view2131230980;

  /**
   * Must run on the UI thread; source is the inflated root, and every lookup below searches it for
   * the given id.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // SwipeRefreshLayout, so a layout change that drops a view fails here rather than later in the
    // fragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    // For views that are both a field and a click target, the view is found once, then cast for
    // the field, remembered for unbind and given a listener; the message string names both uses
    // for the error text.
    view = Utils.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader' and method 'onViewClicked'");
    target.ivUserHeader = Utils.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'", ImageView.class);
    view2131230984 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the reset it
    // posts, so a quick double tap calls onViewClicked once; the clicked view is passed on so the
    // switch there can tell the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four text views are read and written by UpdateUi and clear but get no listener.
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tvCollectionNumber, "field 'tvCollectionNumber'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tvAppointment, "field 'tvAppointment'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relRectangle, "field 'relRectangle' and method 'onViewClicked'");
    target.relRectangle = Utils.castView(view, R.id.relRectangle, "field 'relRectangle'", RelativeLayout.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRectangle = Utils.findRequiredViewAsType(source, R.id.ivRectangle, "field 'ivRectangle'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvRectangleTip = Utils.findRequiredViewAsType(source, R.id.tvRectangleTip, "field 'tvRectangleTip'", TextView.class);
    // tvBtn is only shown or hidden by UpdateUi and has no click handling of its own; taps in the
    // banner go to relRectangle's listener.
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    // From here the ids have no field in the fragment, so each view is only stored here and given
    // the shared listener.
    view = Utils.findRequiredView(source, R.id.layCollectionNumber, "method 'onViewClicked'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAppointment, "method 'onViewClicked'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCoupon, "method 'onViewClicked'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layPendingPayment, "method 'onViewClicked'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAgglomeration, "method 'onViewClicked'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layDeliverGoods, "method 'onViewClicked'");
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layReceivingGoods, "method 'onViewClicked'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRefundAfterSale, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relPurchaseOrder, "method 'onViewClicked'");
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relEvaluate, "method 'onViewClicked'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relAddress, "method 'onViewClicked'");
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relInvoiceSetting, "method 'onViewClicked'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relOnlineService, "method 'onViewClicked'");
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relShare, "method 'onViewClicked'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relPromotion, "method 'onViewClicked'");
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order row is wired last, but each block stands alone, so the order of these blocks does
    // not change behaviour.
    view = Utils.findRequiredView(source, R.id.tvOrder, "method 'onViewClicked'");
    view2131231431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor set so the fragment stops holding the old layout;
    // code in the fragment running after this must cope with null views.
    target.refreshLayout = null;
    target.ivUserHeader = null;
    target.tvMember = null;
    target.tvCollectionNumber = null;
    target.tvAppointment = null;
    target.tvCoupon = null;
    target.ivSetting = null;
    target.relRectangle = null;
    target.ivRectangle = null;
    target.tvCompanyName = null;
    target.tvRectangleTip = null;
    target.tvBtn = null;

    // Each listener captured target, so detaching it stops the views from keeping the fragment
    // alive; the field is then dropped as well.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231431.setOnClickListener(null);
    view2131231431 = null;

    // Cleared last, after all uses of the local copy, so the guard above trips on any later call.
    this.target = null;
  }
}
