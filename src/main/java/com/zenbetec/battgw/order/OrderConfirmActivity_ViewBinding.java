/*
 * Binds the views of an order confirmation screen to fields of the activity and routes taps on
 * five views to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id under the source view, checks its type and stores it on the target. Each clickable
 * view is also kept in a private field so that its listener can be removed later. unbind reverses
 * all of this: it nulls every bound field on the target, detaches the five listeners and then
 * drops the target, so a second unbind call throws.
 */
package com.zenbetec.battgw.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.NoScrollGridView;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to mean the bindings are
     * already cleared.
     */
    protected T target;
    /**
     * These five fields exist only so unbind can detach click listeners; three of these views
     * (choose address, bill and card) get no field on the target at all.
     */
    private View viewPay;
    private View viewSubmit;
    private View viewChooseAddress;
    private View viewBill;
    private View viewCard;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused local that holds each clickable view while it is cast and given its listener.
        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type, and the quoted description names the binding in that error.
        target.llOrderConfirmSpellPeople = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_spell_people, "field 'llOrderConfirmSpellPeople'", LinearLayout.class);
        target.rvSpellPeople = Utils.findRequiredViewAsType(source, R.id.rv_spell_people, "field 'rvSpellPeople'", RecyclerView.class);
        target.llOrderConfirmSpellNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_spell_number, "field 'llOrderConfirmSpellNumber'", LinearLayout.class);
        target.gvNumber = Utils.findRequiredViewAsType(source, R.id.gv_number, "field 'gvNumber'", NoScrollGridView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        // Views that are both a field and a click target are found once and then cast, so the
        // field and the listener share the same View instance.
        view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
        target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        viewPay = view;
        // DebouncingOnClickListener ignores a tap that arrives while a previous tap is still being
        // handled, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five listeners call the same method with the tapped view, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvBillStatusName = Utils.findRequiredViewAsType(source, R.id.tv_bill_status_name, "field 'tvBillStatusName'", TextView.class);
        target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
        target.llBillMoney = Utils.findRequiredViewAsType(source, R.id.ll_bill_money, "field 'llBillMoney'", LinearLayout.class);
        target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponMoney, "field 'tvCouponMoney'", TextView.class);
        target.address_empty = Utils.findRequiredViewAsType(source, R.id.address_empty, "field 'address_empty'", TextView.class);
        // Bound for its click only: the description mentions just the method, and no target field
        // is set.
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onViewClicked'");
        viewChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onViewClicked'");
        viewBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llOrderConfirmSpellPeople = null;
        target.rvSpellPeople = null;
        target.llOrderConfirmSpellNumber = null;
        target.gvNumber = null;
        target.tvRealname = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.rvMain = null;
        target.tvTypeName = null;
        target.llPay = null;
        target.tvBillStatusName = null;
        target.tvBillMoney = null;
        target.llBillMoney = null;
        target.tvTotalprice = null;
        target.tvSubmit = null;
        target.tvCouponMoney = null;
        target.address_empty = null;

        // Removing each listener drops the anonymous class that captures target, so the views no
        // longer hold a reference to the activity.
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;
        viewBill.setOnClickListener(null);
        viewBill = null;
        viewCard.setOnClickListener(null);
        viewCard = null;

        // Cleared last, after all uses of target above, which makes the guard at the start of
        // unbind reject any later call.
        this.target = null;
    }
}
