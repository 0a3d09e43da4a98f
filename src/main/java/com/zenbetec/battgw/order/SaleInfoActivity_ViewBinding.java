/*
 * Binds the sale-info screen's views to the fields of a SaleInfoActivity and wires its two click
 * targets, then undoes all of it on unbind. The constructor finds each view in the source
 * hierarchy by resource id and stores it straight into the target's fields, so those fields are
 * only valid between construction and unbind(). The views with ids tv_left and tv_right_sale also
 * get debounced click listeners that forward to the target's single onViewClick method. unbind()
 * nulls every field it set, detaches both listeners and drops the target, so it may be called once
 * per instance.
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

/**
 * The type parameter T lets a subclass of SaleInfoActivity reuse this same binding, since only
 * fields and onViewClick of SaleInfoActivity are touched.
 */
public class SaleInfoActivity_ViewBinding<T extends SaleInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null here as proof that the
     * bindings were already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind() can still detach the click listener after target.tvLeft has been set
     * to null.
     */
    private View tvLeftView;
    private View tvRightSaleView;

    /**
     * Touches views and sets listeners, so it has to run on the UI thread.
     */
    @UiThread
    public SaleInfoActivity_ViewBinding(T target, View source) {
        // Stored so that unbind() can later clear the fields of this same activity.
        this.target = target;
        // Each lookup is required: if the id is missing from source or the view is not of the
        // given class, the call throws, and the quoted string names the field in the error
        // message, so the layout must contain every one of these ids.
        target.llSaleGroupIcon = Utils.findRequiredViewAsType(source, R.id.ll_sale_group_icon, "field 'llSaleGroupIcon'", LinearLayout.class);
        target.llSaleReset = Utils.findRequiredViewAsType(source, R.id.ll_sale_reset, "field 'llSaleReset'", LinearLayout.class);
        target.llSaleContent = Utils.findRequiredViewAsType(source, R.id.ll_sale_content, "field 'llSaleContent'", LinearLayout.class);
        target.llSaleImg = Utils.findRequiredViewAsType(source, R.id.ll_sale_img, "field 'llSaleImg'", LinearLayout.class);
        target.llOrderTitle = Utils.findRequiredViewAsType(source, R.id.ll_order_title, "field 'llOrderTitle'", LinearLayout.class);
        target.llSaleLogistics = Utils.findRequiredViewAsType(source, R.id.ll_sale_logistics, "field 'llSaleLogistics'", LinearLayout.class);
        target.rlGroupSn = Utils.findRequiredViewAsType(source, R.id.rl_group_sn, "field 'rlGroupSn'", RelativeLayout.class);
        target.rlGroupFinishTime = Utils.findRequiredViewAsType(source, R.id.rl_group_finish_time, "field 'rlGroupFinishTime'", RelativeLayout.class);
        // The field name rlDeliveryTiem must match the activity's declaration exactly, since it is
        // assigned directly here and cleared again in unbind().
        target.rlDeliveryTiem = Utils.findRequiredViewAsType(source, R.id.rl_delivery_time, "field 'rlDeliveryTiem'", RelativeLayout.class);
        target.rlTakeGoodsTime = Utils.findRequiredViewAsType(source, R.id.rl_take_goods_time, "field 'rlTakeGoodsTime'", RelativeLayout.class);
        target.rlStartHandleTime = Utils.findRequiredViewAsType(source, R.id.rl_start_handle_time, "field 'rlStartHandleTime'", RelativeLayout.class);
        target.rlSaleNoticeTime = Utils.findRequiredViewAsType(source, R.id.rl_sale_notice_time, "field 'rlSaleNoticeTime'", RelativeLayout.class);
        target.rlSaleApplyTime = Utils.findRequiredViewAsType(source, R.id.rl_sale_apply_time, "field 'rlSaleApplyTime'", RelativeLayout.class);
        target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
        target.tvSaleReason = Utils.findRequiredViewAsType(source, R.id.tv_sale_reason, "field 'tvSaleReason'", TextView.class);
        target.tvSaleContent = Utils.findRequiredViewAsType(source, R.id.tv_sale_content, "field 'tvSaleContent'", TextView.class);
        // The field llImg takes the view with id ll_iv, so a rename on either side has to keep
        // this pairing.
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'llImg'", LinearLayout.class);
        target.tvSaleTypeText = Utils.findRequiredViewAsType(source, R.id.tv_sale_type_text, "field 'tvSaleTypeText'", TextView.class);
        target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
        target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
        target.tvSaleTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_total_money, "field 'tvSaleTotalMoney'", TextView.class);
        target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
        target.tvLogisticsOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order_sn, "field 'tvLogisticsOrderSn'", TextView.class);
        target.tvCopyLogistics = Utils.findRequiredViewAsType(source, R.id.tv_copy_logistics, "field 'tvCopyLogistics'", TextView.class);
        // tvOrderSn takes the view with id tv_sale_order_sn, not an id named after the field.
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_sn, "field 'tvOrderSn'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvGroupSn = Utils.findRequiredViewAsType(source, R.id.tv_group_sn, "field 'tvGroupSn'", TextView.class);
        target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
        target.tvPayTiem = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTiem'", TextView.class);
        target.tvGroupFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_group_finish_time, "field 'tvGroupFinishTime'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_take_goods, "field 'tvTakeGoods'", TextView.class);
        target.tvSaleApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_apply_time, "field 'tvSaleApplyTime'", TextView.class);
        target.tvSaleStartHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_start_handle_time, "field 'tvSaleStartHandleTime'", TextView.class);
        target.tvSaleNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_notice_time, "field 'tvSaleNoticeTime'", TextView.class);
        target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
        target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
        target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
        // The two clickable views are first found as plain Views so that the same reference can
        // receive a listener; the message names both the field and the handler method that depend
        // on this id.
        View view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClick'");
        // castView throws if the found view is not a TextView, naming the field in the message.
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // A debouncing listener ignores further clicks that arrive before the main thread's next
        // cycle, so a fast double tap reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both listeners call the same onViewClick, which has to tell the two views apart
                // by the id of the clicked view.
                target.onViewClick(clickedView);
            }
        });
        // The local variable is reused for the right-hand view; tvLeftView already keeps the first
        // reference.
        view = Utils.findRequiredView(source, R.id.tv_right_sale, "field 'tvRightSale' and method 'onViewClick'");
        target.tvRightSale = Utils.castView(view, R.id.tv_right_sale, "field 'tvRightSale'", TextView.class);
        tvRightSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so double unbinding is an error rather than
        // a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared in the order they were bound; any field added to the constructor needs a
        // matching line here.
        target.llSaleGroupIcon = null;
        target.llSaleReset = null;
        target.llSaleContent = null;
        target.llSaleImg = null;
        target.llOrderTitle = null;
        target.llSaleLogistics = null;
        target.rlGroupSn = null;
        target.rlGroupFinishTime = null;
        target.rlDeliveryTiem = null;
        target.rlTakeGoodsTime = null;
        target.rlStartHandleTime = null;
        target.rlSaleNoticeTime = null;
        target.rlSaleApplyTime = null;
        target.rlPayTime = null;
        target.tvSaleReason = null;
        target.tvSaleContent = null;
        target.llImg = null;
        target.tvSaleTypeText = null;
        target.tvSaleMoney = null;
        target.tvSaleNumber = null;
        target.tvSaleTotalMoney = null;
        target.ivSale = null;
        target.tvGoodsName = null;
        target.tvGoodsSpec = null;
        target.tvUnit = null;
        target.tvNumber = null;
        target.tvMoney = null;
        target.llIcon = null;
        target.tvOrderTitle = null;
        target.tvLogisticsCompany = null;
        target.tvLogisticsOrderSn = null;
        target.tvCopyLogistics = null;
        target.tvOrderSn = null;
        target.tvCopy = null;
        target.tvGroupSn = null;
        target.tvBuyTime = null;
        target.tvPayTiem = null;
        target.tvGroupFinishTime = null;
        target.tvDeliveryTime = null;
        target.tvTakeGoods = null;
        target.tvSaleApplyTime = null;
        target.tvSaleStartHandleTime = null;
        target.tvSaleNoticeTime = null;
        target.tvConsigneeName = null;
        target.tvConsigneePhone = null;
        target.tvConsigneeAddress = null;
        target.tvLeft = null;
        target.tvRightSale = null;

        // The listeners reach the activity through their enclosing scope, so they are removed from
        // the views as well, not just the fields nulled.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightSaleView.setOnClickListener(null);
        tvRightSaleView = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
