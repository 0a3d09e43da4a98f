/*
 * Connects an OrderInfoActivity to its inflated layout. The constructor finds each required view
 * under source by id, casts it and stores it in the matching target field, then hooks two buttons
 * to the activity's single onViewClicked handler. unbind reverses this: it nulls every field,
 * detaches both click listeners and drops target, so it can run only once per binding. The two
 * clickable views are also kept in this object's own fields, because unbind still needs them after
 * the activity's fields are cleared.
 */
package com.zenbetec.battgw.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.CountDownTimerView;

/**
 * T lets a subclass of OrderInfoActivity reuse this binding; the activity fields are assigned
 * directly, so they must be visible from this package.
 */
public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  protected T target;

  /**
   * Same view as target.tvLeft, held here so unbind can still reach it to remove its listener
   * after that field is nulled.
   */
  private View viewTvLeft;

  /**
   * Holds the tv_right_sale view for the same reason and matches target.tvRight.
   */
  private View viewTvRightSale;

  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that need both a field and a listener.
    View view;
    // Each lookup throws IllegalStateException if the id is absent from source or the view is of
    // another class, quoting the field description in the message, so layout changes fail here
    // rather than as later null pointer errors.
    target.llOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_order_finish_time, "field 'llOrderFinishTime'", LinearLayout.class);
    target.llOrderTitle = Utils.findRequiredViewAsType(source, R.id.ll_order_title, "field 'llOrderTitle'", LinearLayout.class);
    target.llSaleGroupIcon = Utils.findRequiredViewAsType(source, R.id.ll_sale_group_icon, "field 'llSaleGroupIcon'", LinearLayout.class);
    target.llOrderTransactionInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_transaction_info, "field 'llOrderTransactionInfo'", LinearLayout.class);
    target.llOrderBalanceInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_balance_info, "field 'llOrderBalanceInfo'", LinearLayout.class);
    target.llOrderStreamInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_stream_info, "field 'llOrderStreamInfo'", LinearLayout.class);
    target.rlGroupSn = Utils.findRequiredViewAsType(source, R.id.rl_group_sn, "field 'rlGroupSn'", RelativeLayout.class);
    target.rlGroupFinishTime = Utils.findRequiredViewAsType(source, R.id.rl_group_finish_time, "field 'rlGroupFinishTime'", RelativeLayout.class);
    target.rlOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.rl_order_close_time, "field 'rlOrderCloseTime'", RelativeLayout.class);
    target.rlDeliveryTime = Utils.findRequiredViewAsType(source, R.id.rl_delivery_time, "field 'rlDeliveryTime'", RelativeLayout.class);
    target.rlTakeGoodsTime = Utils.findRequiredViewAsType(source, R.id.rl_take_goods_time, "field 'rlTakeGoodsTime'", RelativeLayout.class);
    target.rlStartHandleTime = Utils.findRequiredViewAsType(source, R.id.rl_start_handle_time, "field 'rlStartHandleTime'", RelativeLayout.class);
    target.rlSaleNoticeTime = Utils.findRequiredViewAsType(source, R.id.rl_sale_notice_time, "field 'rlSaleNoticeTime'", RelativeLayout.class);
    target.rlSaleApplyTime = Utils.findRequiredViewAsType(source, R.id.rl_sale_apply_time, "field 'rlSaleApplyTime'", RelativeLayout.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    target.llSaleReset = Utils.findRequiredViewAsType(source, R.id.ll_sale_reset, "field 'llSaleReset'", LinearLayout.class);
    target.llOrderInfoBill = Utils.findRequiredViewAsType(source, R.id.ll_order_info_bill, "field 'llOrderInfoBill'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    // tv_finish must be a CountDownTimerView in the layout, not a plain TextView, or the cast
    // fails.
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", CountDownTimerView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.tvBalanceBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_balance_buy_number, "field 'tvBalanceBuyNumber'", TextView.class);
    target.tvBalanceTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_total_money, "field 'tvBalanceTotalMoney'", TextView.class);
    target.tvStreamName = Utils.findRequiredViewAsType(source, R.id.tv_stream_name, "field 'tvStreamName'", TextView.class);
    target.tvStreamNumber = Utils.findRequiredViewAsType(source, R.id.tv_stream_number, "field 'tvStreamNumber'", TextView.class);
    target.tvCopyStream = Utils.findRequiredViewAsType(source, R.id.tv_copy_stream, "field 'tvCopyStream'", TextView.class);
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.tvPayBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_bill_money, "field 'tvPayBillMoney'", TextView.class);
    // The field name and the id differ here: tvOrderSn is filled from tv_sale_order_sn.
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvGroupSn = Utils.findRequiredViewAsType(source, R.id.tv_group_sn, "field 'tvGroupSn'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    // tvPayTiem is the field for the tv_pay_time view.
    target.tvPayTiem = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTiem'", TextView.class);
    target.tvGroupFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_group_finish_time, "field 'tvGroupFinishTime'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_take_goods, "field 'tvTakeGoods'", TextView.class);
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'tvOrderCloseTime'", TextView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    // Found as a plain View first, so the same reference can be cast into the field, remembered in
    // viewTvLeft and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // The debouncing listener ignores any click, on this or another debounced view, that arrives
    // before the main thread re-enables clicks after the previous one, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share this handler, which receives the clicked view and must tell the two
        // apart itself, for example by id.
        target.onViewClicked(clicked);
      }
    });
    // The field is tvRight while the id is tv_right_sale; the description text only names the
    // field in error messages.
    view = Utils.findRequiredView(source, R.id.tv_right_sale, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right_sale, "field 'tvRight'", TextView.class);
    viewTvRightSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code reading these fields on the activity sees null rather than views of a
    // layout that is being torn down.
    target.llOrderFinishTime = null;
    target.llOrderTitle = null;
    target.llSaleGroupIcon = null;
    target.llOrderTransactionInfo = null;
    target.llOrderBalanceInfo = null;
    target.llOrderStreamInfo = null;
    target.rlGroupSn = null;
    target.rlGroupFinishTime = null;
    target.rlOrderCloseTime = null;
    target.rlDeliveryTime = null;
    target.rlTakeGoodsTime = null;
    target.rlStartHandleTime = null;
    target.rlSaleNoticeTime = null;
    target.rlSaleApplyTime = null;
    target.rlPayTime = null;
    target.llSaleReset = null;
    target.llOrderInfoBill = null;
    target.tvPayTitle = null;
    target.tvFinish = null;
    target.tvOrderTitle = null;
    target.llIcon = null;
    target.tvUnitPrice = null;
    target.tvBuyNumber = null;
    target.tvPostage = null;
    target.tvBillMoney = null;
    target.tvCouponMoney = null;
    target.tvPayTotalMoney = null;
    target.tvBalancePrice = null;
    target.tvBalanceBuyNumber = null;
    target.tvBalanceTotalMoney = null;
    target.tvStreamName = null;
    target.tvStreamNumber = null;
    target.tvCopyStream = null;
    target.ivSale = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvUnit = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvBillType = null;
    target.tvBillTitle = null;
    target.tvPayBillMoney = null;
    target.tvOrderSn = null;
    target.tvCopy = null;
    target.tvGroupSn = null;
    target.tvBuyTime = null;
    target.tvPayTiem = null;
    target.tvGroupFinishTime = null;
    target.tvDeliveryTime = null;
    target.tvTakeGoods = null;
    target.tvOrderCloseTime = null;
    target.tvConsigneeName = null;
    target.tvConsigneePhone = null;
    target.tvConsigneeAddress = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Removing the listeners matters because each one captures target; if they were left in place,
    // a surviving view would keep the activity reachable.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRightSale.setOnClickListener(null);
    viewTvRightSale = null;

    // Cleared last, after every use of target above; this is the state the guard at the top tests.
    this.target = null;
  }
}
